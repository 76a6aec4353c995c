/*
 * Loads the twenty raw sound resources into one SoundPool when constructed and plays them by
 * index. S1 to O5 (0 to 19) are positions in SoundList. play makes sound only when mode is 1, and
 * mode starts at 0, so callers need setMUSIC(1) first. release unloads every sound and then the
 * pool itself.
 */
package ixderix.toufuchan;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	//定数宣言

	/*
	 * 効果音リスト
	 */
	public final static int S1 = 0;

	public final static int S2 = 1;

	public final static int S3 = 2;

	public final static int S4 = 3;

	public final static int S5 = 4;

	public final static int S6 = 5;

	public final static int S7 = 6;

	public final static int S8 = 7;

	public final static int S9 = 8;

	public final static int S10 = 9;

	public final static int S11 = 10;


	public final static int S12 = 11;

	public final static int WAN = 12;

	public final static int S33 = 13;
	public final static int SMENU = 14;
	public final static int O1 = 15;
	public final static int O2 = 16;
	public final static int O3 = 17;
	public final static int O4 = 18;
	public final static int O5 = 19;

	// サウンド管理変数
	private int mode;// 1で効果音を鳴らす

	//効果音リスト
	private static final int[] SoundList = {
			R.raw.button1, R.raw.button6, R.raw.button7,R.raw.mp1, R.raw.mp2,
			R.raw.mp3, R.raw.mp4,R.raw.mp5, R.raw.mp6,
			R.raw.mp7,R.raw.se30,R.raw.piko,
			R.raw.wannn,R.raw.se33,
			R.raw.cursor7,
			R.raw.m111,R.raw.m211,R.raw.m311,
			R.raw.baby2,R.raw.garam4
   };

	//変数宣言
	//効果音のテーブル
	private int[] mSoundTable = new int[SoundList.length];

	//効果音のプールを行うためのクラス
	private SoundPool mSoundPool;

	//コンストラクタ
	public SoundManager(Context context) {

		// 効果音管理クラスを作成する。
		mSoundPool = new SoundPool(SoundList.length, AudioManager.STREAM_MUSIC,0);

		//効果音を読み込む
		for (int i=0; i<SoundList.length; i++) {
			// The id that load returns is stored at the same index, so play(no) turns a constant
			// into its pool id.
			mSoundTable[i] = mSoundPool.load(context, SoundList[i], 1);
		}

	}//コンストラクタ



	//効果音を鳴らすメソッド
	public void play(int no, int vol) {

		//音ナンバーの範囲外の場合は、処理を中断する
		if ((no < 0) || (no >= mSoundTable.length)) { return; }

		// 音量調整
		float fvol =  (float)vol /(float)100 ;
		// se発動

		if (mode ==1){
			//効果音を鳴らす

			mSoundPool.play(mSoundTable[no], fvol,fvol, 0, 0, 1.0f);
		}

	}//プロシージャ



	//リリース処理
	public void release() {

		//SEリストを数分回る
		for (int i=0; i<mSoundTable.length; i++) {
				// SOUNDリリース
				mSoundPool.unload(mSoundTable[i]);
			}


		//サウンドプールもリリースする
		mSoundPool.release();

	}//プロシージャ
	
	// 効果音のオン・オフを設定する
	public void setMUSIC(int music) {
		// 1 turns effects on, and any other value mutes play.
		mode = music;
	}

}//クラス
