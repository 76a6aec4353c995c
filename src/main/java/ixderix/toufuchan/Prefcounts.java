/*
 * Loads and saves the game's persistent state in the private "toufu" SharedPreferences file, and
 * holds fixed lookup tables for items and characters. The constructor caches the sound, vibration,
 * stat and high-score values once, then builds the tables. The put methods write one key each and
 * commit right away, but they never refresh the cached fields, so the getA, getB and getC getters
 * read the file again to get current values. Items and characters are addressed by array index,
 * and their names double as preference keys.
 */
package ixderix.toufuchan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

public class Prefcounts extends Activity {
	/**
	 * Opened once in the constructor; every read and write below goes through this file.
	 */
	SharedPreferences pref;
	/**
	 * Replaced by a fresh editor on each write, so no edits are carried over from one put call to
	 * the next.
	 */
	SharedPreferences.Editor editor;
	private Context c;
	boolean se,vb;
	/**
	 * Snapshots taken at construction, each defaulting to 0; later putkey or puthiscore calls do
	 * not update them.
	 */
	int nowToufu,manpuku,aijyou,seiketu,hiScore;
	boolean sleeps;
	//アイテムとキャラクターの名前
	String[] item,chara,mychara;
	//キャラクターとアイテムの説明文
	String[] setumei,itemSetumei;
	/**
	 * Prices, index-aligned with item and itemSetumei (0..16).
	 */
	Integer kane[];
	private int setumeitext=0;
	private String[] setumeibunn;
	//チャラターコンティニュー制限時間いれる
	long skTime[];
	//スタートタイム
	long startTime;
	//エンドタイム
	long stopTime;

	public Prefcounts(Context c) {
		pref = c.getSharedPreferences("toufu", MODE_PRIVATE);
		// Must be set before item() runs, because item() calls c.getResources().
		this.c=c;

		se=pref.getBoolean("se", true);
		vb=pref.getBoolean("vb", true);

		nowToufu=pref.getInt("nowToufu", 0);
		manpuku=pref.getInt("manpuku", 0);
		aijyou =pref.getInt("aijyou", 0);
		seiketu=pref.getInt("seiketu", 0);
		hiScore=pref.getInt("hiScore", 0);
		sleeps=pref.getBoolean("sleeps", false);
		// Built last, so the tables exist before any getChara or putChara call indexes them.
		item();

	}

	/**
	 * The stored int for item is what getItem later returns, and getItem falls back to 0 when
	 * nothing was stored.
	 */
	void putkey(String item,int key) {
		//キーをセット
		editor = pref.edit();
		editor.putInt(item, key);
		// commit writes synchronously, so the value is on disk before the method returns.
		editor.commit();
	}
	void putmani(int key) {
		//キーをセット
		editor = pref.edit();
		editor.putInt("mani", key);
		editor.commit();
	}

	void putboo(String item,boolean key) {
		//キーをセット
		editor = pref.edit();
		editor.putBoolean(item, key);
		editor.commit();
	}

	void putString(String item,String key) {
		//キーをセット
		editor = pref.edit();
		editor.putString(item, key);
		editor.commit();
	}
	void puthiscore(int x){
		//ハイスコアをセットする
		editor = pref.edit();
		editor.putInt("hiScore", x);
		editor.commit();
	}

	/**
	 * Any key that was never written reads as 0.
	 */
	int getItem(String item) {
		int num = pref.getInt(item, 0);
		return  num;
	}
	/**
	 * Uses the character's name as a boolean key, so num must be 0..27 or the array access throws;
	 * an unseen character reads as false.
	 */
	boolean getChara(int num) {
		boolean known = pref.getBoolean(chara[num], false);
		return  known;
	}

	void putChara(int num) {
		//キャラクターを知っている状態にする
		editor = pref.edit();
		editor.putBoolean(chara[num], true);
		editor.commit();
	}
	/**
	 * Fills parallel arrays. Index i in item, kane and itemSetumei describes the same item, and
	 * index i in mychara, chara, skTime and setumei describes the same character.
	 */
	void item() {
		//配列を初期化する
		Resources res =c.getResources();	
		//アイテムの配列
		item=new String[17];
		item[0]="安い餌";
		item[1]="普通の餌";
		item[2]="高級餌";
		item[3]="豆腐じゃらし";
		item[4]="いい豆腐じゃらし";
		item[5]="高級豆腐じゃらし";
		item[6]="ファフリーズ";
		item[7]="いいファフリーズ";
		item[8]="高級ファフリーズ";
		item[9]="黒リンゴ";
		item[10]="黒じゃらし";
		item[11]="黒ファフリーズ";
		item[12]="網";
		item[13]="職人の網";
		item[14]="電球";
		item[15]="リポミタンみぃ";
		item[16]="リポミタンみぃ（毒）";

		//あなたのキャラ
		mychara=new String[28];
		mychara[0]="まめさん";
		mychara[1]="ころもさん";
		mychara[2]="ぷっち";
		mychara[3]="めめんとさん";
		mychara[4]="むぅさん";
		mychara[5]="ぴぃさん";
		mychara[6]="きぬボーイ";
		mychara[7]="ジョンベル";
		mychara[8]="みなこ";
		mychara[9]="みゅどん";
		mychara[10]="ぴえろん";
		mychara[11]="きむぐさん";
		mychara[12]="おそろし";
		mychara[13]="シンデル";
		mychara[14]="めいどふさん";
		mychara[15]="こしみの";
		mychara[16]="ちゅあ";
		mychara[17]="きゅあ";
		mychara[18]="しぇぶー";
		mychara[19]="かぼてぃーぬ";
		mychara[20]="ぽたー";
		mychara[21]="ぽすとん";
		mychara[22]="じんこう";
		mychara[23]="ばにこ";
		mychara[24]="きらこ";
		mychara[25]="ひこた";
		mychara[26]="ぷーしゃ";	
		mychara[27]="あるる";

		//あなたのキャラクターを
		//知っている状態もしくは、
		//知らない状態を記録する
		//知っていればtrue
		chara=new String[28];
		chara[0]="まめさん";
		chara[1]="ころもさん";
		chara[2]="ぷっち";
		chara[3]="めめんとさん";
		chara[4]="むぅさん";
		chara[5]="ぴぃさん";
		chara[6]="きぬボーイ";
		chara[7]="ジョンベル";
		chara[8]="みなこ";
		chara[9]="みゅどん";
		chara[10]="ぴえろん";
		chara[11]="きむぐさん";
		chara[12]="おそろし";
		chara[13]="シンデル";
		chara[14]="めいどふさん";
		chara[15]="こしみの";
		chara[16]="ちゅあ";
		chara[17]="きゅあ";
		chara[18]="しぇぶー";
		chara[19]="かぼてぃーぬ";
		chara[20]="ぽたー";
		chara[21]="ぽすとん";
		chara[22]="じんこう";
		chara[23]="ばにこ";
		chara[24]="きらこ";
		chara[25]="ひこた";
		chara[26]="ぷーしゃ";
		chara[27]="あるる";

		//チャラター励ましコンティニュー制限時間(ミリ秒)
		skTime=new long[28];
		// The math is int and the multiplication happens before the division, so results are exact
		// with no overflow. 1000*60*5 is 300,000 (5 min), 1000*60*60*5/2 is 9,000,000 (2.5 h),
		// 1000*60*60*5 is 18,000,000 (5 h), and 1000*60*60*10/3 is 12,000,000 (200 min).
		skTime[0]=1000*60*5;
		skTime[1]=1000*60*60*5/2;
		skTime[2]=1000*60*60*5/2;
		skTime[3]=1000*60*60*5/2;
		skTime[4]=1000*60*60*5;
		skTime[5]=1000*60*60*5;
		skTime[6]=1000*60*60*5;
		skTime[7]=1000*60*60*5;
		skTime[8]=1000*60*60*5;
		skTime[9]=1000*60*60*5;
		skTime[10]=1000*60*60*10/3;
		skTime[11]=1000*60*60*5;
		skTime[12]=1000*60*60*5;
		skTime[13]=1000*60*60*5;
		skTime[14]=1000*60*60*5;
		skTime[15]=1000*60*60*10/3;
		skTime[16]=1000*60*5;
		skTime[17]=1000*60*60*5;
		skTime[18]=1000*60*60*5;
		skTime[19]=1000*60*60*5;
		skTime[20]=1000*60*60*5;
		skTime[21]=1000*60*60*5;
		skTime[22]=1000*60*60*5;
		skTime[23]=1000*60*60*5;
		skTime[24]=1000*60*60*5;
		skTime[25]=1000*60*60*5;
		skTime[26]=1000*60*60*5;
		skTime[27]=1000*60*60*5;

		//キャラクターの説明文
		setumei=new String[28];
		setumei[0]=res.getString(R.string.setumei0);
		setumei[1]=res.getString(R.string.setumei1);
		setumei[2]=res.getString(R.string.setumei2);
		setumei[3]=res.getString(R.string.setumei3);
		setumei[4]=res.getString(R.string.setumei4);
		setumei[5]=res.getString(R.string.setumei5);
		setumei[6]=res.getString(R.string.setumei6);
		setumei[7]=res.getString(R.string.setumei7);
		setumei[8]=res.getString(R.string.setumei8);
		setumei[9]=res.getString(R.string.setumei9);
		setumei[10]=res.getString(R.string.setumei10);
		setumei[11]=res.getString(R.string.setumei11);
		setumei[12]=res.getString(R.string.setumei12);
		setumei[13]=res.getString(R.string.setumei13);
		setumei[14]=res.getString(R.string.setumei14);
		setumei[15]=res.getString(R.string.setumei15);
		setumei[16]=res.getString(R.string.setumei16);
		setumei[17]=res.getString(R.string.setumei17);
		setumei[18]=res.getString(R.string.setumei18);
		setumei[19]=res.getString(R.string.setumei19);
		setumei[20]=res.getString(R.string.setumei20);
		setumei[21]=res.getString(R.string.setumei21);
		setumei[22]=res.getString(R.string.setumei22);
		setumei[23]=res.getString(R.string.setumei23);
		setumei[24]=res.getString(R.string.setumei24);
		setumei[25]=res.getString(R.string.setumei25);
		setumei[26]=res.getString(R.string.setumei26);	
		setumei[27]=res.getString(R.string.setumei27);

		//アイテムの値段
		kane=new Integer[17];
		kane[0]=3;
		kane[1]=30;
		kane[2]=150;

		kane[3]=3;
		kane[4]=30;
		kane[5]=150;

		kane[6]=3;
		kane[7]=30;
		kane[8]=150;

		kane[9]=20;
		kane[10]=20;
		kane[11]=20;

		kane[12]=50;
		kane[13]=300;

		kane[14]=5000;

		kane[15]=300;
		kane[16]=100;

		itemSetumei=new String[17];
		itemSetumei[0]=res.getString(R.string.itemsetumei0);
		itemSetumei[1]=res.getString(R.string.itemsetumei1);
		itemSetumei[2]=res.getString(R.string.itemsetumei2);  
		itemSetumei[3]=res.getString(R.string.itemsetumei3);
		itemSetumei[4]=res.getString(R.string.itemsetumei4);
		itemSetumei[5]=res.getString(R.string.itemsetumei5);
		itemSetumei[6]=res.getString(R.string.itemsetumei6);
		itemSetumei[7]=res.getString(R.string.itemsetumei7);
		itemSetumei[8]=res.getString(R.string.itemsetumei8);
		itemSetumei[9]=res.getString(R.string.itemsetumei9);
		itemSetumei[10]=res.getString(R.string.itemsetumei10);
		itemSetumei[11]=res.getString(R.string.itemsetumei11);
		itemSetumei[12]=res.getString(R.string.itemsetumei12);
		itemSetumei[13]=res.getString(R.string.itemsetumei13);
		itemSetumei[14]=res.getString(R.string.itemsetumei14);
		itemSetumei[15]=res.getString(R.string.itemsetumei15);
		itemSetumei[16]=res.getString(R.string.itemsetumei16);
	}



	/**
	 * Increments before reading, so entry 0 is never returned. Successive calls yield entries 1 to
	 * 8, and the ninth call resets the counter to 0 and returns null, after which the cycle starts
	 * again at 1. setumeibunn therefore needs indices up to 8.
	 */
	public String getNextText(){
		setumeitext++;
		if(setumeitext>=9){
			setumeitext=0;
			Log.e("","nullll");
			return null;}
		Log.e("setumei", "bunn"+setumeitext+"to"+setumeibunn[setumeitext]);
		return setumeibunn[setumeitext];
	}
	/**
	 * Always shows five stars; the stored stat values are not consulted.
	 */
	public void setSt(TextView st1, TextView st2, TextView st3) {
		st1.setText("アイジョウド:★★★★★");
		st2.setText("マンプクド:★★★★★");
		st3.setText("セイケツド:★★★★★");

	}
	/**
	 * Reads the file directly rather than the cached aijyou field, so it sees values written after
	 * construction.
	 */
	int getA(){
		return pref.getInt("aijyou", 0);    	
	}

	int getB(){
		return pref.getInt("manpuku", 0);    	
	}

	int getC(){
		return pref.getInt("seiketu", 0);    	
	}

	/**
	 * Adds the "my" prefix so this int key never shares a name with the boolean key that putChara
	 * stores under the bare name. Such a clash would make getInt throw ClassCastException.
	 */
	public int getMychara(String string) {
		int chara = pref.getInt("my"+string, 0);
		return  chara;
	}
	/**
	 * Writes under the same "my" plus name key that getMychara reads.
	 */
	public void putMykey(String mychara1,int key) {
		//キーをセット
		editor = pref.edit();
		editor.putInt("my"+mychara1, key);
		editor.commit();
	}
}
