/*
 * A plain holder of public fields for one on-screen item: area rectangles, alive flag, alpha,
 * score, speed and counters. It has no methods, so users read and write the fields directly.
 */
package ixderix.toufuchan;

import android.graphics.Rect;

public class Subinfo {

	public Rect rctOccupationArea;// 占有エリア
	public boolean bAlive;// キャラクターたち生存
	public int nAlpha;// 透明度
	public int nPoint;// 成績
	public Rect rctBoxSize;
	public Rect rctOccupationBoxArea;
	public Rect rctEnemySize;
	public Rect rctCurrentArea;// 移動後矩形座標
	public Rect rctCurrentBoxArea;
	public Rect rctOriginalCurrentSize;
	public Rect rctOriginalBoxCurrentSize;
    public int number;
    public int nAddition;//加算の調整
    public int nCount;
    public int nSpeed; //スピードの変化
    public int nWaitCount;//エラーメッセージでのぶんきのためのカウント

}
