package jp.co.cayto.appc.sdk.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

/**
 * スタンドイン: 広告SDK AppC の代わり。広告は取りに行かず、何も表示しない。
 * 呼ばれたことをログに残し、callCutinFinish だけは作ったアクティビティを閉じる。
 */
public class AppC {

	/** マッチアプリ広告の受け皿。 */
	public final MatchAppPanel MatchApp = new MatchAppPanel();

	private final Activity activity;

	public AppC(Activity activity) {
		this.activity = activity;
	}

	public void initCutin() {
		Log.i("AppC", "initCutin");
	}

	public void callCutin() {
		Log.i("AppC", "callCutin");
	}

	/** 終了時のカットイン。閉じるとアクティビティも終わる。 */
	public void callCutinFinish() {
		Log.i("AppC", "callCutinFinish");
		activity.finish();
	}

	public static class MatchAppPanel {

		public void setView(ViewGroup view) {
			Log.i("AppC", "MatchApp.setView");
		}

		public void refresh() {
			Log.i("AppC", "MatchApp.refresh");
		}
	}

	public interface OnAppCMatchAppListener {
		void onMatchAppCreateLayout(String appName, String description, String caption, Bitmap icon, Bitmap banner);
	}
}
