package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

/**
 * スタンドイン: アイコン広告SDKの IconLoader の代わり。アイコンは取りに行かず、
 * 呼ばれたことをログに残すだけ。
 */
public class IconLoader<T> {

	private final String mediaCode;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public void setRefreshInterval(int seconds) {
		Log.i("IconLoader", mediaCode + " setRefreshInterval " + seconds);
	}

	public void startLoading() {
		Log.i("IconLoader", mediaCode + " startLoading");
	}

	public void stopLoading() {
		Log.i("IconLoader", mediaCode + " stopLoading");
	}
}
