package com.rankpark;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * スタンドイン: ランキングサービス RankPark の代わり。本物のサービスには届かず、
 * MainActivity が呼ぶ二つのメソッドが呼ばれたことをログに残すだけ。
 */
public class RankPark {

	public static void startActivity(Activity activity) {
		Log.i("RankPark", "startActivity " + activity.getClass().getSimpleName());
	}

	public static void sendScore(Context context, int score) {
		Log.i("RankPark", "sendScore " + score);
	}
}
