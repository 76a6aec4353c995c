/*
 * Picks a font size for a TextView by trying sizes from 30 downward and keeping the first one
 * whose width test passes. It then shrinks that size further so the text does not spill out of the
 * view.
 */
package ixderix.toufuchan;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

public class SetFontSize {

    protected static final int MIN_FONT_SIZE = 5;

    protected static final int MAX_FONT_SIZE = 30;



    public boolean setMaxTextSize(TextView textView,Context context) {
       //TextViewにセットする文字列
       String text = "\u30b7\u30f3\u30ab\u307e\u3067\u30ce\u30b3\u308a\u3044";
       DisplayMetrics displayMetrics = new DisplayMetrics();
       Paint paint = new Paint();
       WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
       //デフォルトのDisplay
       windowManager.getDefaultDisplay().getMetrics(displayMetrics);
       //フォントのスケール密度
       float pixel = displayMetrics.scaledDensity;

      // Tries 30, 28 and so on down to 6; returns false if none passes, or if the view is not laid
      // out yet and its width is 0.
      for (int i = MAX_FONT_SIZE; i > MIN_FONT_SIZE; i = i - 2) {
         //TextViewのフォントサイズを変更
         textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
         //描画範囲の幅の取得
         float textRectWidth = textView.getWidth()/pixel;
         //描画範囲に表示されるテキストの幅を取得
         float textWidth = paint.measureText(text);
         //描画範囲の幅より小さいかを判定
         if (textRectWidth >= textWidth) {
            //描画範囲の幅に収まっていた場合
            //はみでないようにする
            i=(int) (i-3*pixel);
            //フォントの設定
            textView.setTextSize(i);
            // i first drops by 3 × scaledDensity, so 30 at density 2 becomes 24, and
            // setTextSize(i) applies that in sp.
            return true;
         }
      }
        // No size fit.
        return false;
   }







}
