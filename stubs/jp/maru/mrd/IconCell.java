package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * スタンドイン: アイコン広告SDKの IconCell の代わり。レイアウトに置ける空の View で、
 * 何も表示しない。
 */
public class IconCell extends View {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.i("IconCell", "addToIconLoader");
	}
}
