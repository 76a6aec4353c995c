/*
 * Runs the main screen of a pet-raising game. onCreate wires the views and the SurfaceV game view,
 * onResume restores counters and the countdown from the "toufu" SharedPreferences, and saveNow
 * writes them back on onPause. Game events arrive as Message codes through handleMessage on the
 * Handler that SurfaceV and each TimeSetting receive, and they change points, stats, stored item
 * counts and the current character index. Menu and dialog buttons go through onMenuClick and
 * onClick, which read the shared static Scene.scene to decide what is allowed. They also set scnce
 * or choise so that a later OK press knows which action to run, while setData fills mDatas for the
 * item, shop and collection grids shown by MyAdapter.
 */
package ixderix.toufuchan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rankpark.RankPark;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import jp.co.cayto.appc.sdk.android.AppC;
import jp.co.cayto.appc.sdk.android.AppC.OnAppCMatchAppListener;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

/**
 * One object serves as the message callback, the click listener for most buttons, the animation
 * listener for the sliding notice, and the AppC match-app listener, so all of these callbacks
 * share the fields below.
 */
public class MainActivity extends Activity implements Callback, OnClickListener, AnimationListener,OnAppCMatchAppListener{
	
	/**
	 * Built in onCreate with this activity as its callback and handed to SurfaceV and every
	 * TimeSetting, so their messages end up in handleMessage.
	 */
	private Handler handler;

	/**
	 * Set to 1 by the escape and catch messages and to 0 by the evolution message; the bubble's OK
	 * and share buttons branch on it.
	 */
	private int fukidashi;

	private Button fukidashiOk;

	/**
	 * Amount read from the launching Intent's "mani" extra; a nonzero value makes onCreate add it
	 * to the stored total and show a dialog that finishes the activity.
	 */
	private int data;

	/**
	 * Pending action for dialogOk: set to 1, 2, 3, 4 or 7 before the dialog is shown, and reset to
	 * 0 after each OK press so a later OK cannot repeat it.
	 */
	private int scnce;

	/**
	 * Character index chosen last in the collection grid; shareBitmap uses it to pick the image
	 * and the name.
	 */
	private int keep;
	private Button setuBack;

	private TextView tx, nyokitx;

	private TextView selectTx;
	private FrameLayout nyokiView,koukokuView;

	private ImageView selectImg,selectTitle;
	/**
	 * Grid contents, rebuilt by setData each time a grid opens, and passed to a new MyAdapter.
	 */
	private BindData[] mDatas;
	private Button selectOk, selectNg,selectSave;

	private String names;

	/**
	 * Wrapper around the persisted counters and flags; onResume replaces it with a fresh instance
	 * so it reflects the stored values.
	 */
	private Prefcounts prefCounts;

	/**
	 * Currency count shown in pointTx and saved under "mani"; messages 98, 1002, 300, GAMEEND and
	 * the daily bonus add to it, and buying subtracts from it.
	 */
	private int point;

	private TextView pointTx;
	private TimeSetting countdownTimer;
	private FrameLayout dialogView;
	private Button dialogMargin;
	private Button dialogOk;
	private Button dialogNg,back3;
	private TextView dialogTx;

	/**
	 * Counts care actions since the last evolution; setNextToufu passes it to Shinka and then
	 * resets it to 0.
	 */
	private int putPoint;

	/**
	 * Three stats rebuilt in onResume from prefCounts; plusPoint and mainasu take a stat index of
	 * 0, 1 or 2 and an amount.
	 */
	private Points toufuStats;
	private SharedPreferences pref;
	private SurfaceView gameSurfaceView;
	private SurfaceV toufuSurface;

	private FrameLayout fukidashiView;

	private TextView fukidashiTx;

	/**
	 * Records which setData mode built the current grid; MyAdapter hides the titles in mode 3.
	 */
	private int gridPatan;

	private LinearLayout menubar,lays;

	private TextView selectsetumeiTx01;
	private TextView selectsetumeiTx02;

	private LinearLayout dialogbackground;

	private Animation anim;
	/**
	 * Holds the result of the last setMaxTextSize call; once it is true, later focus changes skip
	 * the resizing.
	 */
	private boolean setTexTs;

	private long startTime;

	/**
	 * Milliseconds spent away from the app, capped at 30,000,000; goLoop runs one random round per
	 * 10,000 ms, so the cap allows 3,000 rounds.
	 */
	private long keika;

	private MediaPlayer mMediaPlayer;

	private int itemNum;

	/**
	 * Values of choise; together with SHARE (0) they select what selectOk does.
	 */
	final int BUY = 2, USE = 1;

	private int choise;

	private SoundManager soundManager;

	private FrameLayout setuView;

	private Button back, back4, bshare, back15;

	private FrameLayout selectView;

	private long nowTime;

	/**
	 * Remaining countdown in milliseconds, handed to a new TimeSetting by getTime.
	 */
	private long endTime;

	private long restarttime;

	/**
	 * These three fields drive the time-item animation: each TIMEMAINASU or TIMEPLUS message moves
	 * TimeSetting.endTime by 50,000 ms until timeCount reaches changeNum.
	 */
	private boolean changeTime;
	private long changeNum;
	private long timeCount;

	private TextView selectsetumeiTx;

	private LinearLayout gridLayout,tutorialLayout;
	IconLoader<Integer> myIconLoader,myIconLoader4;
	private FrameLayout newLayout;
	private FrameLayout layout;
	private LinearLayout childView;
	private ImageView adIcon;
	private TextView adDescription;
	private TextView adTitle;
	private FrameLayout loadingLayout;
	/**
	 * Set to 1 for the normal ringer mode and to 2 for silent or vibrate; the background track
	 * plays only when it is 1 and prefCounts.se is true.
	 */
	int music;
	/**
	 * Parallel lists filled by setData(1): position i in each list describes grid cell i, so
	 * selection code indexes all of them with the same itemNum.
	 */
	ArrayList<String> itemNames;
	ArrayList<Integer> itemCounts;
	ArrayList<Integer> itemIconIds;
	private Typeface typeface;
	private ArrayList<String> itemDescriptions;
	private AppC mAppC;
	/**
	 * Character index that charaka picked for a character item, or 99 for none; message 89 reads
	 * it and then clears it.
	 */
	private int umareNum;


	/**
	 * SHARE is also a choise value, and PLAY/STOP are passed to setMUSIC, the same 1 and 2 that
	 * onResume derives from the ringer mode.
	 */
	private final static int SHARE = 0;

	private final static int PLAY = 1;

	private final static int STOP = 2;



	/**
	 * Runs on message 888; unlike saveNow it takes endTime from the running TimeSetting and does
	 * not write restarttime or the bug and weed counts.
	 */
	private void saves() {
		
		endTime =TimeSetting.endTime;
		Editor editor = pref.edit();
		editor.putLong("endtime", endTime);
		editor.putInt("nowToufu", prefCounts.nowToufu);
		editor.putInt("mani", point);
		editor.putInt("putPoint",putPoint);
		editor.putInt("manpuku", toufuStats.manpuku);
		editor.putInt("aijyou", toufuStats.aizyou);
		editor.putInt("seiketu", toufuStats.seiketu);
		editor.commit();
	}

	/**
	 * Collection images in character-index order; setData(3) shows ZUKAN[i] for owned characters
	 * and the cc17 placeholder for the rest.
	 */
	static final int[] ZUKAN = {
		R.drawable.cc0,R.drawable.cc1,R.drawable.cc2,R.drawable.cc3,R.drawable.cc4
		,R.drawable.cc5,R.drawable.cc6,R.drawable.cc7,
		R.drawable.cc8,R.drawable.cc9,R.drawable.cc10,R.drawable.cc12,R.drawable.cc13,
		R.drawable.cc14,R.drawable.cc15,R.drawable.cc16,R.drawable.cc20,
		R.drawable.cc21,R.drawable.cc22,R.drawable.cc23,R.drawable.cc25,R.drawable.cc24,
		R.drawable.cc26,R.drawable.cc28,R.drawable.cc29,R.drawable.cc30,R.drawable.cc31
		,R.drawable.cc32,
		R.drawable.cc17
			};
	/**
	 * Item icons in the same order as prefCounts.item, kane and itemSetumei; setNum turns an icon
	 * id back into the code that SurfaceV receives.
	 */
	static final int[] CHARAS = { R.drawable.it0,R.drawable.it1, R.drawable.it2



	, R.drawable.it6, R.drawable.it7, R.drawable.it8, R.drawable.it3,
		R.drawable.it4, R.drawable.it5,R.drawable.bki1, R.drawable.bki2, R.drawable.bki3,R.drawable.amii,R.drawable.amikin3,
		R.drawable.ittt20,R.drawable.item29, R.drawable.item30, };
	static final int[] POINT_AWARDS = { 3, 20, 100 };
	/**
	 * Character images indexed by prefCounts.nowToufu, in the same order as prefCounts.chara,
	 * setumei, skTime and mychara.
	 */
	static final int[] TOUFUS = { R.drawable.ch1,
			R.drawable.ch4, R.drawable.ch2, R.drawable.ch3, R.drawable.ch5,
			R.drawable.ch6,R.drawable.ch7,R.drawable.ch8,
			R.drawable.ch9,R.drawable.ch10,R.drawable.ch11,
			R.drawable.ch12,R.drawable.ch13,R.drawable.ch14,
			R.drawable.ch15,R.drawable.ch16,R.drawable.ch20,
			R.drawable.ch21,R.drawable.ch22,R.drawable.ch23,
			R.drawable.ch25,R.drawable.ch24,R.drawable.ch26,
			R.drawable.ch28,R.drawable.ch29,R.drawable.ch30,
			R.drawable.ch31,R.drawable.ch32
	};

	/**
	 * The field comparisons are checked first; later branches compare ids, so a view matched by a
	 * field never reaches the id checks.
	 */
	@Override
	public void onClick(View v) {

		if (v == back) {
			allGone();
		} else if (v == fukidashiOk) {

			// A bubble with fukidashi 1 (catch or escape) also returns the game to Scene.PLAY; the
			// evolution bubble only closes.
			switch (fukidashi) {
			case 1:
				fukidashiView.setVisibility(View.GONE);
				Scene.scene = Scene.PLAY;
				break;

			default:
				fukidashiView.setVisibility(View.GONE);

				break;
			}

		} else if (v == dialogOk) {

			// The branch is chosen by the scnce value stored when the dialog was opened.
			switch (scnce) {
			case 1:
				// Case 1 begins the mini-game: the ambient player is released and replaced with a
				// looping battle track before Scene.GAME is set.
				if (music == 1 && prefCounts.se) {

					if (mMediaPlayer != null) {
						mMediaPlayer.stop();
						mMediaPlayer.release();

						mMediaPlayer = MediaPlayer.create(this, R.raw.touchbttle2);
						mMediaPlayer.setLooping(true);
					}
					mMediaPlayer.start();

				}

				Scene.scene = Scene.GAME;
				dialogView.setVisibility(View.GONE);
				scnce = 0;
				break;
			// Case 2 follows GAMEEND, which released the player, so a new ambient player is
			// created when none exists.
			case 2:

				if (music == 1 && prefCounts.se) {

					if (mMediaPlayer == null) {
						mMediaPlayer = MediaPlayer.create(this, R.raw.ambler);
						mMediaPlayer.setLooping(true);
					}
					mMediaPlayer.start();

				}

				Scene.scene = Scene.PLAY;

				pointTx.setText(point + "まに");

				dialogView.setVisibility(View.GONE);

				// A countdown that ended outside PLAY or TITLE only set Scene.waits, so its dialog
				// is shown here once the player is back in PLAY.
				if (Scene.waits) {
					umareru();
					Scene.waits = false;
				}
				break;

			// Case 3 is the confirmation from the op4btn dialog.
			case 3:

				allGone();
				shinu();

				break;

			// Case 4 follows OWARI: the track is swapped back to ambient and play restarts from
			// character 0.
			case 4:

				allGone();
				if (music == 1 && prefCounts.se) {

					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = MediaPlayer.create(this, R.raw.ambler);
					mMediaPlayer.setLooping(true);
					mMediaPlayer.start();
				}

				prefCounts.nowToufu = 0;

				// setStartTime sets endTime to 300,000 ms (five minutes), which getTime then uses
				// for the new countdown.
				setStartTime();
				toufuSurface.setToufu(getBitmap(prefCounts.nowToufu));
				Scene.scene = Scene.PLAY;
				
				// getTime starts a timer only when countdownTimer is null.
				getTime();

				break;

			// Reached for dialogs opened with scnce 0 or 7; Scene.scene is set to the raw value 2.
			default:
				if (music == 1 && prefCounts.se) {

					mMediaPlayer.pause();
				}
				dialogView.setVisibility(View.GONE);
				Scene.scene = 2;

				break;
			}
			scnce = 0;
		} else if (v == dialogNg) {

			allGone();

		} else if (v == back4 || v == back3) {
			Log.e("syokika", "syokika");
			tutorialLayout.setVisibility(View.GONE);

		} else if (v == back15) {
			gridLayout.setVisibility(View.GONE);
		} else if (v == bshare) {
			switch (fukidashi) {
			case 1:
				fukidashiView.setVisibility(View.GONE);

				Intent intents = new Intent();
				intents.setAction(Intent.ACTION_SEND);
				intents.setType("text/plain");
				intents.putExtra(
						Intent.EXTRA_TEXT,
						prefCounts.chara[prefCounts.nowToufu]
								+ "を捕まえたですよ！#とうふさん"
								// サービスをダウンロードするURLを記載
								+ "　https://play.google.com/store/apps/details?id=ixderix.toufuchan");
				startActivity(intents);
				Scene.scene = Scene.PLAY;

				break;

			default:
				fukidashiView.setVisibility(View.GONE);

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(
						Intent.EXTRA_TEXT,
						prefCounts.chara[prefCounts.nowToufu]
								+ "が産まれたですよ！#とうふさん"
								// サービスをダウンロードするURLを記載
								+ "　https://play.google.com/store/apps/details?id=ixderix.toufuchan");
				startActivity(intent);
				break;
			}

		} else if (v == selectOk) {
			switch (choise) {
			case SHARE:
				shareBitmap(this);
				break;
			case USE:
				gridLayout.setVisibility(View.GONE);
				// A character item (charaka returns true) cancels the countdown through dialog 7
				// and leaves umareNum set for message 89.
				if (charaka(itemNum)) {
					scnce = 7;
					setDialog(7);
				} else if (itemNames.get(itemNum).equals("電球")) {


					// The "電球" item toggles sleep: in NETA it wakes the character, otherwise it
					// puts it to sleep.
					if(Scene.scene ==Scene.NETA){
						toufuSurface.okiruToufu();
						
					}else {
						Log.e("ばんごーーー", itemNum + itemNames.get(itemNum));
						toufuSurface.sleepToufu();

					}


				} else {
					// All other items are placed on the surface through itemPut.
					itemPut(itemNum);
				}

				break;
			// The purchase deducts kane[itemNum] and adds one to the stored count kept under the
			// item's name.
			case BUY:
				if (point > prefCounts.kane[itemNum]) {
					point -= prefCounts.kane[itemNum];
					pointTx.setText(point + "まに");
					prefCounts.putkey(prefCounts.item[itemNum],
							prefCounts.getItem(prefCounts.item[itemNum]) + 1);
					Toast.makeText(this, "買った", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(this, "まにが足りない！", Toast.LENGTH_SHORT).show();
				}

			}

			// The selection panel closes after every choise branch, whether the purchase succeeded
			// or not.
			selectView.setVisibility(View.GONE);
		} else if (v == selectNg) {

			selectView.setVisibility(View.GONE);

		} else if (v.getId() == R.id.op1btn) {

			// Toggles the background track and persists the se flag, then relabels the button to
			// match.
			if (prefCounts.se) {
				stopSE();
				prefCounts.putboo("se", false);
				prefCounts.se = false;
				((Button) findViewById(R.id.op1btn)).setText("OFF");
			} else {
				startSE();
				prefCounts.se = true;
				prefCounts.putboo("se", true);
				((Button) findViewById(R.id.op1btn)).setText("ON");
			}

		} else if (v.getId() == R.id.op2btn) {

			// Toggles the vb flag, which decides whether SurfaceV gets PLAY or STOP.
			if (prefCounts.vb) {
				toufuSurface.setMUSIC(STOP);
				prefCounts.vb = false;
				prefCounts.putboo("vb", false);
				((Button) findViewById(R.id.op2btn)).setText("OFF");

			} else {
				toufuSurface.setMUSIC(PLAY);
				prefCounts.vb = true;
				prefCounts.putboo("vb", true);
				((Button) findViewById(R.id.op2btn)).setText("ON");
			}

		} else if(v.getId()==R.id.op3btn){
			// Opens the collection grid; choise SHARE makes the panel's OK button call
			// shareBitmap.
			setData(3);
			choise = SHARE;
			GridView gridview = (GridView) findViewById(R.id.gridView1);

			selectTitle.setBackgroundResource(R.drawable.zukkkn2);


			gridview.setAdapter(new MyAdapter(this, R.layout.item, mDatas));
			gridLayout.setVisibility(View.VISIBLE);
			gridview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					selectsetumeiTx01.setVisibility(View.GONE);
					selectsetumeiTx02.setVisibility(View.GONE);
					
					// Only characters already owned open the detail panel; unknown entries ignore
					// taps.
					if (prefCounts.getChara(position)) {
						makeSelectView(2, position);
						}

				}

			});

		} else if(v.getId()==R.id.op4btn){

			// Asks for confirmation first; the OK path for scnce 3 calls shinu.
			allGone();
			scnce = 3;
			setDialog(3);
		} else if(v.getId()==R.id.op33btn){
			allGone();
			final FrameLayout layout =(FrameLayout) findViewById(R.id.FrameLayout1);
			// The panel is inflated fresh each time and removed by its own close button, so it
			// does not rely on allGone.
			final LinearLayout newText = (LinearLayout) getLayoutInflater().inflate(R.layout.userdata, null);
			TextView txt = (TextView)newText.findViewById(R.id.textCombo);
			TextView txt2 = (TextView)newText.findViewById(R.id.textDay);
			
			txt.setText(prefCounts.hiScore+"コンボ!"); 
			txt.setTypeface(typeface);
			// "log" counts distinct days, incremented by message 99; a missing value is shown as
			// 1.
			txt2.setText(pref.getInt("log", 1)+"にち"); 
			txt2.setTypeface(typeface);
			
			
			Button btn = (Button)newText.findViewById(R.id.button66);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					layout.removeView(newText);
				}
			});
			layout.addView(newText);
			
		} else

			if(v.getId()==R.id.op11btn)
				{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						"Google Play で「とうふさん」をチェック！https://play.google.com/store/apps/details?id=ixderix.toufuchan"
				// サービスをダウンロードするURLを記載
				);
				startActivity(intent);
			} else if(v.getId()==R.id.op5btn){


				// The info view hides koukokuView; allGone makes it visible again.
				setuView.setVisibility(View.VISIBLE);
				koukokuView.setVisibility(View.GONE);
			}  else if(v.getId()==R.id.op7btn){

				// The RankPark calls run on a new thread rather than on the click thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						RankPark.startActivity(MainActivity.this);
						Log.e("send","send" +prefCounts.hiScore);
						RankPark.sendScore(MainActivity.this, prefCounts.hiScore);
					}
				}).start();
			}  else if(v.getId()==R.id.op6btn){

				Uri url = Uri.parse("market://details?id=ixderix.toufuchan");
				Intent intent = new Intent(Intent.ACTION_VIEW,  url);

				startActivity(intent);
			}else if(v.getId()==R.id.op55btn){
				mAppC.callCutin();
			
			} else if (v == setuBack) {

				allGone();
			
			} else if (v == selectSave) {


				// The save button only shows a toast.
				Toast.makeText(this, "次回アップデートで実装予定", Toast.LENGTH_SHORT).show();

			}
	}

	/**
	 * Each menu button acts only when checkScnes allows it, but the menu sound plays on every
	 * press.
	 */
	public void onMenuClick(View v) {

		soundManager.play(SoundManager.SMENU, 100);

		switch (v.getId()) {
		case R.id.button1:

			if (checkScnes()) {
				allGone();
				// layout and childView are kept in fields so that allGone can remove this panel as
				// well as its own close button.
				layout = (FrameLayout) findViewById(R.id.FrameLayout1);
				childView = (LinearLayout) getLayoutInflater().inflate(R.layout.menu1, null);
				childView.findViewById(R.id.image1).setBackgroundResource(
						TOUFUS[prefCounts.nowToufu]);
				((TextView) childView.findViewById(R.id.toufuname)).setText(" ☆"+ prefCounts.chara[prefCounts.nowToufu]);
				((TextView) childView.findViewById(R.id.toufuname)).setTypeface(typeface);
				((TextView) childView.findViewById(R.id.toufusetumei)).setText(" ☆"+ prefCounts.setumei[prefCounts.nowToufu]);
				
				TextView stt1 =(TextView)childView.findViewById(R.id.st1);
				stt1.setTypeface(typeface);
				
				TextView stt2 =(TextView)childView.findViewById(R.id.st2);
				stt2.setTypeface(typeface);
				
				TextView stt3 =(TextView)childView.findViewById(R.id.st3);
				stt3.setTypeface(typeface);
				
				
				toufuStats.setSt(stt1, stt2, stt3);
				Button btn = (Button)childView.findViewById(R.id.button6);
				btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						layout.removeView(childView);
						childView = null;
					}
				});
				layout.addView(childView);
				
			}


			break;
		case R.id.button2:

			// The item grid stays closed while a time-item animation (changeTime) is in progress.
			if (checkScnes() && !changeTime) {
				allGone();
				choise = USE;
				selectTitle.setBackgroundResource(R.drawable.ittitle);

				// choise is USE (1), so setData builds the owned items and characters list.
				setData(choise);
				GridView gridview = (GridView) findViewById(R.id.gridView1);

				gridview.setAdapter(new MyAdapter(this, R.layout.item, mDatas));
				gridLayout.setVisibility(View.VISIBLE);

				gridview.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						makeSelectView(0, position);
					}
				});

			}

			break;

		case R.id.button3:
			if (checkScnes()) {
				allGone();

				choise = BUY;

				selectTitle.setBackgroundResource(R.drawable.sptitile);
				setData(2);
				GridView gridview = (GridView) findViewById(R.id.gridView1);

				gridview.setAdapter(new MyAdapter(this, R.layout.item, mDatas));
				gridLayout.setVisibility(View.VISIBLE);
				gridview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						makeSelectView(1, position);

					}

				});
			}
			break;

		case R.id.button4:
			if (checkScnes()) {
				allGone();
				// The mini-game offer opens only in PLAY, not while the character sleeps in NETA.
				if (Scene.scene == Scene.PLAY) {
					scnce = 1;

					final FrameLayout layout =(FrameLayout) findViewById(R.id.FrameLayout1);

					// newLayout is inflated once in onCreate; its listeners are replaced on each
					// press, and the OK listener repeats dialogOk case 1.
					Button btn = (Button)newLayout.findViewById(R.id.dok);
					btn.setTypeface(typeface);
					btn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (music == 1 && prefCounts.se) {
								setM();
							}
							Scene.scene = Scene.GAME;
							dialogView.setVisibility(View.GONE);
							scnce = 0;
							layout.removeView(newLayout);
							
						}


					});
					Button btn2 = (Button)newLayout.findViewById(R.id.dng);
					btn2.setTypeface(typeface);
					btn2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							layout.removeView(newLayout);

						}
					});
					layout.addView(newLayout);

				}
			}

			break;

		case R.id.button5:
			if (checkScnes()) {
				allGone();
				// Relabels the option buttons from the current flags before the settings view
				// becomes visible.
				setTx();
				tutorialLayout.setVisibility(View.VISIBLE);

			}

			break;
		}

	}

	/**
	 * Replaces a live player with the looping battle track before starting it.
	 */
	private void setM() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();

			mMediaPlayer = MediaPlayer.create(this, R.raw.touchbttle2);
			mMediaPlayer.setLooping(true);
		}
		mMediaPlayer.start();
	}

	private void setTx() {

		if (prefCounts.se) {
			((Button) findViewById(R.id.op1btn)).setText("ON");
		} else {
			((Button) findViewById(R.id.op1btn)).setText("OFF");
		}

		if (prefCounts.vb) {
			((Button) findViewById(R.id.op2btn)).setText("ON");
		} else {
			((Button) findViewById(R.id.op2btn)).setText("OFF");
		}

	}

	/**
	 * Maps a selected item's name to a character index in umareNum; it resets umareNum to 99
	 * first, so any other item returns false and leaves 99.
	 */
	private boolean charaka(int itemNum) {
		
		boolean mame = false;
		umareNum =99; 
		if (itemNames.get(itemNum).equals("まめさん")) {
			mame = true;
			umareNum = 0;
		} else if (itemNames.get(itemNum).equals("ころもさん")) {
			mame = true;
			umareNum = 1;
		} else if (itemNames.get(itemNum).equals("ぷっち")) {
			mame = true;
			umareNum = 2;
		} else if (itemNames.get(itemNum).equals("めめんとさん")) {
			mame = true;
			umareNum = 3;
		} else if (itemNames.get(itemNum).equals("むぅさん")) {
			mame = true;
			umareNum = 4;
		} else if (itemNames.get(itemNum).equals("ぴぃさん")) {
			umareNum = 5;
			mame = true;
		} else if (itemNames.get(itemNum).equals("きぬボーイ")) {
			umareNum = 6;
			mame = true;
		} else if (itemNames.get(itemNum).equals("ジョンベル")) {
			umareNum = 7;
			mame = true;
		} else if (itemNames.get(itemNum).equals("みなこ")) {
			umareNum = 8;
			mame = true;
		} else if (itemNames.get(itemNum).equals("みゅどん")) {
			umareNum = 9;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ぴえろん")) {
			umareNum = 10;
			mame = true;
		}else if (itemNames.get(itemNum).equals("きむぐさん")) {
			umareNum = 11;
			mame = true;
		}	else if (itemNames.get(itemNum).equals("おそろし")) {
			umareNum = 12;
			mame = true;
		}	else if (itemNames.get(itemNum).equals("シンデル")) {
			umareNum = 13;
			mame = true;
		}	else if (itemNames.get(itemNum).equals("めいどふさん")) {
			umareNum = 14;
			mame = true;
		}else if (itemNames.get(itemNum).equals("こしみの")) {
			umareNum = 15;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ちゅあ")) {
			umareNum = 16;
			mame = true;
		}else if (itemNames.get(itemNum).equals("きゅあ")) {
			umareNum = 17;
			mame = true;
		}else if (itemNames.get(itemNum).equals("しぇぶー")) {
			umareNum = 18;
			mame = true;
		}else if (itemNames.get(itemNum).equals("かぼてぃーぬ")) {
			umareNum = 19;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ぽたー")) {
			umareNum = 20;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ぽすとん")) {
			umareNum = 21;
			mame = true;
		}else if (itemNames.get(itemNum).equals("じんこう")) {
			umareNum = 22;
			mame = true;
		} else if (itemNames.get(itemNum).equals("じんこう")) {
			umareNum = 22;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ばにこ")) {
			umareNum = 23;
			mame = true;
		}else if (itemNames.get(itemNum).equals("きらこ")) {
			umareNum = 24;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ひこた")) {
			umareNum = 25;
			mame = true;
		}else if (itemNames.get(itemNum).equals("ぷーしゃ")) {
			umareNum = 26;
			mame = true;
		}else if (itemNames.get(itemNum).equals("あるる")) {
			umareNum = 27;
			mame = true;
		}
		return mame;
	}

	/**
	 * n picks the panel mode: 0 is using an entry from the setData(1) lists, 1 is the shop entry
	 * at that index of prefCounts.item, and 2 is the collection entry at that character index.
	 */
	void makeSelectView(int n, int id) {
		switch (n) {

		case 0:
			Log.e("eeeeee", "eee" + String.valueOf(itemIconIds.get(id)));
			selectsetumeiTx01.setVisibility(View.GONE);
			selectsetumeiTx02.setVisibility(View.VISIBLE);
			selectOk.setText("つかう");
			String name = itemNames.get(id);
			
			// The count comes from itemCounts at the same position as the name and icon.
			selectsetumeiTx02.setText("所持数 :"+String.valueOf(itemCounts.get(id))+"個");

			String message = name + "をつかいますか？";

			selectImg.setBackgroundResource(itemIconIds.get(id));
			selectTx.setText("" + message);
			selectsetumeiTx.setText("" + itemDescriptions.get(id));
			// itemNum keeps the grid position so that the selectOk branch can read the same list
			// entry.
			itemNum = id;
			selectSave.setVisibility(View.GONE);
			selectOk.setVisibility(View.VISIBLE);

			selectView.setVisibility(View.VISIBLE);

			break;
		case 1:
			// 1)名前
			String named = prefCounts.item[id];
			String messaged = "◎" + named;

			selectOk.setText("かう");

			// 0)値段
			selectsetumeiTx01.setVisibility(View.VISIBLE);
			selectsetumeiTx01.setText("値段:" + prefCounts.kane[id] + "まに");

			// 0)所持数
			selectsetumeiTx02.setVisibility(View.VISIBLE);
			selectsetumeiTx02.setText("所持数 :" + prefCounts.getItem(prefCounts.item[id]) + "個");

			// 2)画像
			selectImg.setBackgroundResource(CHARAS[id]);

			// 3)文字
			selectTx.setText("" + messaged);

			selectsetumeiTx.setText("" + prefCounts.itemSetumei[id]);

			itemNum = id;

			selectOk.setVisibility(View.VISIBLE);

			selectView.setVisibility(View.VISIBLE);

			break;
		case 2:
			// 1)名前
			selectSave.setVisibility(View.VISIBLE);
			String messages;
			// keep records the character so a later share uses its image and name.
			keep = id;
			names = prefCounts.chara[id];
			messages = "◎" + names;

			selectImg.setBackgroundResource(TOUFUS[id]);
			selectTx.setText("" + messages);
			selectsetumeiTx.setText("" + prefCounts.setumei[id]);

			selectOk.setText("しぇあ");
			selectOk.setVisibility(View.VISIBLE);
			itemNum = id;
			selectView.setVisibility(View.VISIBLE);

			break;
		}

	}

	/**
	 * Creates a new looping ambient player without checking for an old one; stopSE is the matching
	 * release.
	 */
	private void startSE() {
		mMediaPlayer = MediaPlayer.create(this, R.raw.ambler);
		mMediaPlayer.setLooping(true);
		mMediaPlayer.start();
	}

	/**
	 * Releases the player and clears the field so later null checks see it as gone.
	 */
	private void stopSE() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;

			} catch (NullPointerException e) {

			}
		}
	}

	/**
	 * Switches to the looping death track, stops and clears the countdown, and sets Scene.SHINU.
	 */
	private void shinu() {
		allGone();
		if (music == 1 && prefCounts.se) {

			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = MediaPlayer.create(this, R.raw.diee);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.start();
		}

		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		Scene.scene = Scene.SHINU;
	}

	void notClickMenu() {
		menubar.setClickable(false);
	}

	/**
	 * Each mode restyles the one shared dialog; modes 2 and 6 show Scene.comboCount, and modes 0
	 * and 7 look the same.
	 */
	void setDialog(int m) {
		switch (m) {
		case 0:

			allGone();
			dialogbackground.setBackgroundResource(R.drawable.shika);
			dialogTx.setVisibility(View.INVISIBLE);
			dialogView.setVisibility(View.VISIBLE);
			dialogOk.setBackgroundResource(R.drawable.btnshape);
			dialogOk.setTextColor(Color.BLACK);
			dialogOk.setText("OK");
			dialogMargin.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.GONE);

			break;
		case 1:
			dialogbackground.setBackgroundResource(R.drawable.game1);
			dialogOk.setTextColor(Color.WHITE);
			dialogOk.setText("PLAY");
			dialogNg.setText("BACK");
			dialogOk.setBackgroundResource(R.drawable.btnshape2);
			dialogNg.setBackgroundResource(R.drawable.btnshape2);
			dialogTx.setVisibility(View.INVISIBLE);
			dialogMargin.setVisibility(View.GONE);
			dialogNg.setVisibility(View.VISIBLE);
			dialogView.setVisibility(View.VISIBLE);
			break;
		case 2:

			dialogbackground.setBackgroundResource(R.drawable.end3);
			dialogOk.setBackgroundResource(R.drawable.btnshape2);
			dialogNg.setBackgroundResource(R.drawable.btnshape2);
			dialogTx.setTextColor(getResources().getColor(R.color.olive));
			dialogOk.setText("OK");
			dialogOk.setTextColor(Color.WHITE);
			dialogTx.setVisibility(View.VISIBLE);
			dialogMargin.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.GONE);
			dialogTx.setText(Scene.comboCount + "");

			dialogView.setVisibility(View.VISIBLE);
			break;

		case 3:

			dialogbackground.setBackgroundResource(R.drawable.owakare2);
			dialogOk.setBackgroundResource(R.drawable.btnshape2);
			dialogNg.setBackgroundResource(R.drawable.btnshape2);
			dialogOk.setText("OK");
			dialogOk.setTextColor(Color.WHITE);
			dialogTx.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.VISIBLE);
			dialogMargin.setVisibility(View.GONE);
			dialogView.setVisibility(View.VISIBLE);
			break;

		case 4:

			dialogbackground.setBackgroundResource(R.drawable.byetofu);
			dialogOk.setBackgroundResource(R.drawable.btnshape2);
			dialogOk.setText("OK");
			dialogOk.setTextColor(Color.WHITE);
			dialogTx.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.GONE);
			dialogMargin.setVisibility(View.INVISIBLE);

			dialogView.setVisibility(View.VISIBLE);
			break;


		case 6:

			dialogbackground.setBackgroundResource(R.drawable.hscores);
			dialogOk.setBackgroundResource(R.drawable.btnshape2);
			dialogNg.setBackgroundResource(R.drawable.btnshape2);
			dialogTx.setTextColor(getResources().getColor(R.color.olive));
			dialogOk.setText("OK");
			dialogOk.setTextColor(Color.WHITE);
			dialogTx.setVisibility(View.VISIBLE);
			dialogMargin.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.GONE);
			dialogTx.setText(Scene.comboCount + "");
			dialogView.setVisibility(View.VISIBLE);
			break;
			
		case 7:

			// Asleep or after a finished countdown there is no countdown to cancel.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			countdownTimer = null;
			allGone();
			dialogbackground.setBackgroundResource(R.drawable.shika);
			dialogTx.setVisibility(View.INVISIBLE);
			dialogView.setVisibility(View.VISIBLE);
			dialogOk.setBackgroundResource(R.drawable.btnshape);
			dialogOk.setTextColor(Color.BLACK);
			dialogOk.setText("OK");
			dialogMargin.setVisibility(View.INVISIBLE);
			dialogNg.setVisibility(View.GONE);

			break;
		}
	}

	/**
	 * Menu actions are allowed only in PLAY or NETA.
	 */
	boolean checkScnes() {
		return ((Scene.scene == Scene.PLAY) // 何もないとき
		|| (Scene.scene == Scene.NETA) // おやすみ

		);
	}

	/**
	 * Hides every overlay panel, removes an open status panel, and makes the ad area visible
	 * again.
	 */
	private void allGone() {

		if (childView != null) {
			layout.removeView(childView);
			childView = null;
		}

		setuView.setVisibility(View.GONE);
		tutorialLayout.setVisibility(View.GONE);
		gridLayout.setVisibility(View.GONE);

		fukidashiView.setVisibility(View.GONE);
		dialogView.setVisibility(View.GONE);

		koukokuView
		.setVisibility(View.VISIBLE);
	}

	private void setStartTime() {
		
		// 300,000 ms is five minutes, the countdown used after a restart.
		endTime = 300000;
		Editor editor = pref.edit();
		editor.putLong("endtime", endTime);

		editor.commit();
	}

	/**
	 * Does nothing while SurfaceV reports esaON.
	 */
	void itemPut(int n) {
		if (!toufuSurface.esaON) {
			Resources r = getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(r, itemIconIds.get(n));
			Log.e("", "" + String.valueOf(itemIconIds.get(n)));
			toufuSurface.itemOn(bitmap, setNum(itemIconIds.get(n)));
		}
	}

	/**
	 * Turns a CHARAS icon id into the code passed to itemOn, usually its index plus one: CHARAS[2]
	 * gives 3, and an unmatched id falls back to 3.
	 */
	private int setNum(int nn) {
		int i = 1;
		Log.e("ghjh", "hh" + nn);
		if (nn == CHARAS[0]) {
			Log.e("ghjh000", "hh" + nn);
		} else if (nn == CHARAS[1]) {
			Log.e("ghjh1111", "hh" + nn);
			i = 2;
		} else if (nn == CHARAS[2]) {
			Log.e("ghjh22222", "hh" + nn);
			i = 3;
		} else if (nn == CHARAS[3]) {
			Log.e("ghjh33333", "hh" + nn);
			i = 4;
		} else if (nn == CHARAS[4]) {
			Log.e("ghjh4444", "hh" + nn);
			i = 5;
		} else if (nn == CHARAS[5]) {
			Log.e("ghjh", "hh" + nn);
			i = 6;
		} else if (nn == CHARAS[6]) {
			Log.e("ghjh", "hh" + nn);
			i = 7;
		} else if (nn == CHARAS[7]) {
			Log.e("ghjh", "hh" + nn);
			i = 8;
		} else if (nn == CHARAS[8]) {
			i = 9;
		} else if (nn == CHARAS[9]) {
			i = 10;
		} else if (nn == CHARAS[10]) {
			i = 11;
		} else if (nn == CHARAS[11]) {
			i = 12;
		} else if (nn == CHARAS[12]) {
			i = 13;
		} else if (nn == CHARAS[13]) {
			i = 14;
		} else if (nn == CHARAS[15]) {
			// The time items cancel the running countdown here, because TIMEMAINASU and TIMEPLUS
			// start a new TimeSetting once their animation ends.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			i = 15;
		} else if (nn == CHARAS[16]) {
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			i = 16;
		} else {
			i = 3;
		}
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById call below.
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		childView=null;
		mAppC = new AppC(this);
		
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		loadingLayout =(FrameLayout)findViewById(R.id.fl3);
		loadingLayout.setVisibility(View.VISIBLE);

		handler = new Handler(this);
		// prefCounts and handler must exist before SurfaceV is built, since it takes the handler
		// and the current character's bitmap.
		prefCounts = new Prefcounts(this);

		// Each IconLoader is created once and given the IconCell views it fills; onResume and
		// onPause start and stop the loading.
		if (myIconLoader == null) {
			myIconLoader =  new IconLoader<Integer>("ast00721asg63g7zy1p8", this);
			((IconCell) findViewById(R.id.myCell1)).addToIconLoader(myIconLoader);
			myIconLoader.setRefreshInterval(60);
		}
		if (myIconLoader4 == null) {
			myIconLoader4 =  new IconLoader<Integer>("ast00721ffloped0iw1y", this);
			((IconCell) findViewById(R.id.my1)).addToIconLoader(myIconLoader4);
			((IconCell) findViewById(R.id.my2)).addToIconLoader(myIconLoader4);
			((IconCell) findViewById(R.id.my3)).addToIconLoader(myIconLoader4);
			((IconCell) findViewById(R.id.my4)).addToIconLoader(myIconLoader4);
			myIconLoader4.setRefreshInterval(15);
		}
		Scene.waits = false;
		typeface=Typeface.createFromAsset(getAssets(), "rakugaki.ttf");

		gameSurfaceView = (SurfaceView) this.findViewById(R.id.surfaceView1);

		toufuSurface = new SurfaceV(this, gameSurfaceView, handler,

				getBitmap(prefCounts.nowToufu),typeface);

		selectTitle = (ImageView) findViewById(R.id.selecttitle);
		menubar = (LinearLayout) findViewById(R.id.menubar);
		// newLayout is inflated here but only added to the screen by menu button 4; its views
		// receive the AppC match-app content.
		newLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.choisegame, null);

		adTitle = (TextView)newLayout.findViewById(R.id.textView1);
		adDescription = (TextView)newLayout.findViewById(R.id.textView2);
		adIcon = (ImageView)newLayout.findViewById(R.id.imageView1);
		lays = (LinearLayout)newLayout.findViewById(R.id.LinearLayouts1);
		mAppC.MatchApp.setView(lays);
		tutorialLayout = (LinearLayout) findViewById(R.id.fl4);
		tutorialLayout.setVisibility(LinearLayout.GONE);

		gridLayout = (LinearLayout) findViewById(R.id.fl9);
		gridLayout.setVisibility(LinearLayout.GONE);

		back3 = (Button) findViewById(R.id.button10);
		back3.setOnClickListener(this);
		bshare = (Button) findViewById(R.id.bshare);
		bshare.setOnClickListener(this);
		back15 = (Button) findViewById(R.id.button15);
		back15.setOnClickListener(this);

		nyokiView = (FrameLayout) findViewById(R.id.nyoki);
		koukokuView = (FrameLayout) findViewById(R.id.koukoku);

		nyokiView.setVisibility(View.INVISIBLE);
		nyokitx = (TextView) findViewById(R.id.nyokitext);
		nyokitx.setTypeface(typeface);
		// The slide-in animation for nyokiView calls back into onAnimationEnd, which hides the
		// notice again.
		anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim.setAnimationListener(this);

		setuView = (FrameLayout) findViewById(R.id.setumeis);
		setuBack = (Button) findViewById(R.id.button7);
		setuBack.setOnClickListener(this);

		selectView = (FrameLayout) findViewById(R.id.selectitem);
		selectView.setVisibility(View.GONE);

		selectImg = (ImageView) findViewById(R.id.selectView);
		selectOk = (Button) findViewById(R.id.okbutton);
		selectOk.setOnClickListener(this);

		selectSave = (Button) findViewById(R.id.savebutton);
		selectSave.setOnClickListener(this);

		selectNg = (Button) findViewById(R.id.ngbutton);
		selectNg.setOnClickListener(this);

		selectTx = (TextView) findViewById(R.id.itemName);


		selectsetumeiTx = (TextView) findViewById(R.id.setxt3);
		selectsetumeiTx01 = (TextView) findViewById(R.id.setxt1);

		selectsetumeiTx02 = (TextView) findViewById(R.id.setxt2);

		dialogView = (FrameLayout) findViewById(R.id.dialog);
		dialogView.setVisibility(LinearLayout.GONE);
		dialogbackground = (LinearLayout) findViewById(R.id.dialogbg);

		dialogMargin = (Button) findViewById(R.id.dialogmargin);
		dialogOk = (Button) findViewById(R.id.dialogok);
		dialogOk.setOnClickListener(this);
		dialogOk.setTypeface(typeface);

		dialogNg = (Button) findViewById(R.id.dialogng);
		dialogNg.setOnClickListener(this);
		dialogNg.setTypeface(typeface);
		dialogTx = (TextView) findViewById(R.id.dialogtext);

		fukidashiView = (FrameLayout) findViewById(R.id.fukidashi);
		fukidashiView.setVisibility(View.GONE);

		fukidashiTx = (TextView) findViewById(R.id.fukidashitext);

		fukidashiOk = (Button) findViewById(R.id.fukidashiback);
		fukidashiOk.setOnClickListener(this);

		pointTx = (TextView) findViewById(R.id.textView5);

		tx = (TextView) findViewById(R.id.textView1);
		tx.setTypeface(typeface);
		TextView txs = (TextView) findViewById(R.id.textViews);
		txs.setTypeface(typeface);
		pointTx.setTypeface(typeface);

		data = getIntent().getIntExtra("mani", 0);

		// When another app passes "mani", the amount is added to the stored total and a
		// non-cancelable dialog returns RESULT_OK and finishes this activity.
		if (data != 0) {
			pref = getSharedPreferences("toufu", MODE_PRIVATE);

			point = pref.getInt("mani", 0);
			prefCounts.putmani(point + data);

			AlertDialog.Builder dlg = new AlertDialog.Builder(
					this);
			dlg.setTitle("GETまに");
			dlg.setMessage("とうふたろうから" + data + "まに受け取った。");
			dlg.setPositiveButton("ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.putExtra("key", "result_val");
					setResult(RESULT_OK, intent);
					MainActivity.this.finish();

				}
			});
			dlg.setCancelable(false);
			dlg.show();
		}
	}

	/**
	 * Decodes the image for character index n from TOUFUS.
	 */
	private Bitmap getBitmap(int n) {

		Resources r = getResources();
		Bitmap bmp = BitmapFactory.decodeResource(r, TOUFUS[n]);
		return bmp;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed here: it calls callCutinFinish instead of the default handling.
		if (keyCode  == KeyEvent.KEYCODE_BACK) {
			mAppC.callCutinFinish();
			ret = true;
		} else {
			ret = super.onKeyDown (keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onResume() {

		super.onResume();
		
		umareNum =99;
		mAppC.initCutin();
		mAppC.MatchApp.refresh();
		myIconLoader.startLoading();
        myIconLoader4.startLoading();

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Silent and vibrate both map to 2, so music plays only in the normal ringer mode.
		int mode = audioManager.getRingerMode();
		switch (mode) {
		case AudioManager.RINGER_MODE_SILENT:
			music = 2;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			music = 2;
			break;

		default:
			music = 1;
			break;
		}

		toufuSurface.setMUSIC(music);

		soundManager = new SoundManager(this);
		soundManager.setMUSIC(music);

		pref = this.getSharedPreferences("toufu", MODE_PRIVATE);

		// A stored starttime makes ikaidake compute the countdown from it; starttime is then
		// cleared so this branch runs only once.
		if(pref.getLong("starttime", 0)!=0){
			Log.e("doya", "dota");
			ikaidake();

			Editor editor = pref.edit();
			editor.putLong("starttime", 0);
			editor.commit();

			getTime();



		}else {

			// onResume treats an endtime of 0 as missing and falls back to 300,000 ms.
			if(pref.getLong("endtime", 0)!=0){
			endTime = pref.getLong("endtime", 0);
			} else {
				endTime =300000;
			}

			// While asleep no time is counted away and getTime is not called; the OKITA message
			// starts the countdown.
			if (prefCounts.sleeps) {
				keika = 0;

			} else {
				if (pref.getLong("restarttime", 0) == 0) {
					keika = 0;
				} else {
					// Time away is now minus restarttime (written by saveNow), capped at
					// 30,000,000 ms.
					keika = System.currentTimeMillis() - pref.getLong("restarttime", 0);

					if (keika > 30000000) {

						keika = 30000000;
					}

					if(pref.getLong("restarttime", 0) != 0){
						
						// Away time is subtracted from the countdown and clamped at zero: 300,000
						// left and 120,000 away leaves 180,000, while 400,000 away sets keika to
						// 300,000 and endTime to 0.
						if(keika>endTime){
							keika = endTime;
							endTime =0;
						} else {
							endTime -= keika; 

						}
					}
				}

				getTime();
			}
		}



		putPoint = pref.getInt("putPoint", 0);

		point = pref.getInt("mani", 0);
		pointTx.setText(point + "まに");
		int count = pref.getInt("mushicount", 0);
		int kusacount = pref.getInt("kusacount", 0);

		toufuSurface.putCount(count, pref.getInt("rarecount", 0));
		toufuSurface.putKusaCount(kusacount);
		// A fresh Prefcounts reloads the stored values, and character 0 is marked owned when it is
		// not.
		prefCounts = new Prefcounts(this);
		if (!prefCounts.getChara(0)) {
			prefCounts.putChara(0);
		}
		if (!prefCounts.vb) {
			toufuSurface.setMUSIC(STOP);
		}
		toufuStats = new Points(prefCounts.getA(), prefCounts.getB(),

				prefCounts.getC());

		// The background player is reused when present, or created otherwise, and set to null when
		// music is off.
		try {
			if (music == 1 && prefCounts.se) {
				if (mMediaPlayer == null) {
					mMediaPlayer = MediaPlayer.create(this, R.raw.ambler);
					mMediaPlayer.setLooping(true);
				}
				mMediaPlayer.start();
			} else {
				mMediaPlayer = null;
			}
		} catch (NullPointerException e) {

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// Runs on focus change because view sizes are known after layout; a true result stops
		// later resizing.
		if (!setTexTs) {
			SetFontSize ft = new SetFontSize();
			TextView txs = (TextView) findViewById(R.id.textViews);
			setTexTs = ft.setMaxTextSize(tx, this);
			setTexTs = ft.setMaxTextSize(txs, this);
			setTexTs = ft.setMaxTextSize(pointTx, this);
		}

	}

	@Override
	protected void onPause() {
		// Stops icon loading and releases the player before saving, so none of them stay active
		// while paused.
		myIconLoader.stopLoading();
		myIconLoader4.stopLoading();
		
		super.onPause();

		
		if (mMediaPlayer != null) {

			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		

		saveNow();


	}

	private void saveNow() {
	

		
		Log.e("endtime", pref.getLong("endtime", 0)+"");
		// endTime is reread from preferences rather than from the running timer; message 5,
		// message 97, setStartTime and saves keep that key current.
		endTime  = pref.getLong("endtime", 0);
		Log.e("endtime", endTime+"");

		Editor editor = pref.edit();

		editor.putInt("nowToufu", prefCounts.nowToufu);
		editor.putInt("mani", point);
		editor.putInt("putPoint", putPoint);
		// If the surface's counts cannot be read, both the bug and weed counts are stored as 5.
		try {
		Log.e("rarecount", toufuSurface.getRareCount()+"");
		editor.putInt("rarecount", toufuSurface.getRareCount());
		editor.putInt("mushicount", toufuSurface.getMushiCount());
		editor.putInt("kusacount", toufuSurface.getKusaCount());
		} catch (NullPointerException ex){
			editor.putInt("mushicount", 5);
			editor.putInt("kusacount", 5);
		}
		// restarttime lets onResume work out how long the app was away.
		editor.putLong("restarttime", System.currentTimeMillis());
		editor.putLong("endtime", endTime);
		editor.putInt("manpuku", toufuStats.manpuku);
		editor.putInt("aijyou", toufuStats.aizyou);
		editor.putInt("seiketu", toufuStats.seiketu);
		editor.commit();

		// Cancelling and clearing the timer lets getTime create a new one on the next resume.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean ret = false;

		// Each case handles one event code sent through handler by SurfaceV or TimeSetting; ret is
		// true for every handled code.
		switch (msg.what) {
		case 1:
			Log.e("meg", "med1");
			toufuSurface.mushiSet();
			ret = true;
			break;
		case 2:
			Log.e("meg", "med1");
			toufuSurface.kusaSet();

			ret = true;

			break;

		// Case 5 is the end of the countdown: the dialog appears now in PLAY or TITLE, and
		// otherwise Scene.waits defers it to dialogOk case 2.
		case 5:

			if (Scene.scene == Scene.PLAY
					|| Scene.scene == Scene.TITLE) {
				umareru();
			} else {
				Scene.waits = true;

			}
		
			countdownTimer = null;

			pref = getSharedPreferences("toufu", MODE_PRIVATE);
			Editor editor = pref.edit();
			// Stores 1 rather than 0 because onResume treats an endtime of 0 as missing and would
			// restart from 300,000 ms.
			editor.putLong("endtime", 1);
			editor.commit();
			ret = true;
			break;

		case Scene.GAMEEND:
			// A new high combo shows dialog 6 and is persisted; otherwise dialog 2 appears, and
			// either way the combo is added to point.
			if (Scene.comboCount > prefCounts.hiScore) {
				setDialog(6);
				prefCounts.hiScore = Scene.comboCount;
				prefCounts.puthiscore(Scene.comboCount);
			} else {
				setDialog(2);
			}
			soundManager.play(SoundManager.O5, 100);
			point += Scene.comboCount;
			Scene.comboCount = 0;
			// scnce 2 makes the next OK recreate the ambient track, since the player is released
			// here.
			scnce = 2;
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			ret = true;
			break;

		case 901:
			Log.e("meg", "med1");

			toufuSurface.kashiwaSet();
			ret = true;

			break;
		case 89:

			// A character chosen with a character item becomes current, and its owned count drops
			// by one; otherwise setNextToufu picks the evolution.
			if (umareNum != 99) {
				countdownTimer = null;
				prefCounts.nowToufu = umareNum;

				prefCounts.putChara(prefCounts.nowToufu);

				prefCounts.putMykey(

				prefCounts.chara[prefCounts.nowToufu],

				prefCounts.getMychara(

				prefCounts.chara[prefCounts.nowToufu]

				) - 1);
			} else {
				Log.e("set", "がぞうがないと");
				setNextToufu();

			}
			umareNum = 99;
			toufuSurface.setToufu(getBitmap(prefCounts.nowToufu));

			ret = true;

			break;

		case 90:
			Log.e("set", "がぞうがないと");

			toufuSurface.setToufu(getBitmap(prefCounts.nowToufu));

			ret = true;

			break;

		case 97:

			if (music == 1 && prefCounts.se) {
				mMediaPlayer.start();
			}
			
			
			// The new character's skTime entry becomes the countdown, persisted first and then
			// started by getTime, because case 5 cleared countdownTimer.
			endTime= prefCounts.skTime[prefCounts.nowToufu];
			Editor editor2 = pref.edit();
			editor2.putLong("endtime", endTime);

			editor2.commit();
			getTime();
			fukidashi = 0;

			fukidashiTx.setText(prefCounts.chara[prefCounts.nowToufu]

					+ "に進化した☆");

			fukidashiView.setVisibility(View.VISIBLE);

			ret = true;

			break;

		case 98:

			// One point, one care action and one point on stat 2.
			point++;
			putPoint++;
			toufuStats.plusPoint(2, 1);
			pointTx.setText(point + "まに");
			ret = true;

			break;

		// Case 99 completes startup: a sleeping character sleeps again, otherwise goLoop replays
		// the missed time when keika is nonzero.
		case 99:

			if (prefCounts.sleeps) {
				toufuSurface.neruyo();
			} else {
				Log.e("set", "ok");

	
				if (keika != 0) {
					goLoop();
				}
			}

			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH)+1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			// The first run records today's month and day only; a later run on a new day
			// increments "log" and shows the bonus dialog.
			if(pref.getInt("month", -1)==-1){
				Editor edi = pref.edit();
				edi.putInt("month", month);
				edi.putInt("day", day);
				edi.commit();
			Log.e("data", "naiyo"+month+"naiyo"+day);

			} else if(month==pref.getInt("month", -1)&&
					day==pref.getInt("day", -1)){
			Log.e("data", "onazihi"+month+"naiyo"+day);
			} else {
				Editor edi = pref.edit();
				edi.putInt("month", month);
				edi.putInt("day", day);
				edi.putInt("log", pref.getInt("log", 1)+1);
				edi.commit();

			

				// The review prompt appears only while a countdown runs and "revi" is unset; revb1
				// and revb3 set "revi", while revb2 leaves it unset so the prompt can return on a
				// later new day.
				if (countdownTimer != null && !pref.getBoolean("revi", false)) {
					final Dialog revDialog = new Dialog(this, R.style.CustomDialog);
					revDialog.setContentView(R.layout.revdialog);
					revDialog.setCancelable(false);
					Button btn = (Button)revDialog.findViewById(R.id.revb1);
					btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							soundManager.play(SoundManager.SMENU, 100);
							Editor edi = pref.edit();
							edi.putBoolean("revi", true);
							edi.commit();

							//GOOGLE PLAY にとばします
							Uri url = Uri.parse("market://details?id=ixderix.toufuchan");

							Intent intent = new Intent(Intent.ACTION_VIEW,  url);
							startActivity(intent);
							revDialog.cancel();
						}
					});
					Button btn2 =(Button)revDialog.findViewById(R.id.revb2);
					btn2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							soundManager.play(SoundManager.SMENU, 100);

							revDialog.cancel();
						}
					});
					Button btn3 =(Button)revDialog.findViewById(R.id.revb3);
					btn3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							soundManager.play(SoundManager.SMENU, 100);
							Editor edi = pref.edit();
							edi.putBoolean("revi", true);
							edi.commit();
							

							revDialog.cancel();
						}
					});
					revDialog.show();
				}

				// The daily bonus dialog adds 200 points when its button is pressed.
				final Dialog myDialog = new Dialog(this, R.style.CustomDialog);
				myDialog.setContentView(R.layout.custom_dialog);
				myDialog.setCancelable(false);
				Button loginokbtn = (Button) myDialog.findViewById(R.id.dialogbutton);

				loginokbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						soundManager.play(SoundManager.SMENU, 100);
						point +=200;
						pointTx.setText(point + "まに");
						myDialog.cancel();
					}
				});
				myDialog.show();
			}
			loadingLayout.setVisibility(View.GONE);
			ret = true;

			break;

		case Scene.TIMEMAINASU:

			// The first message only arms the animation: 90 minutes is 5,400,000 ms, capped at the
			// remaining time, so a full run takes 108 steps of 50,000 ms.
			if (!changeTime) {
				changeTime = true;

				changeNum = 90 * 60 * 1000;
				if (changeNum > TimeSetting.endTime) {
					changeNum = TimeSetting.endTime;		
				} 
				timeCount = 0;
			} else {
				if (timeCount < (changeNum)) {
					timeCount += 50000;
					TimeSetting.endTime -= 50000;

					// Minutes and seconds come from whole seconds: 5,400,000 ms shows 90 minutes
					// and 0 seconds.
					tx.setText(Long.toString((TimeSetting.endTime / 1000) / 60)
							+ "ふん"

							+ Long.toString((TimeSetting.endTime / 1000) % 60)
							+ "ビョウ");

				} else {
					changeTime = false;
					changeNum = 0;
					timeCount = 0;

					toufuSurface.stopTime();
					// When the animation ends, the surface timer stops, a new countdown starts
					// from the adjusted time, and one item[15] is used up.
					countdownTimer = new TimeSetting(TimeSetting.endTime,
							1000, tx, handler, this);
					prefCounts.putkey(

					prefCounts.item[15],

					prefCounts.getItem(

					prefCounts.item[15]) - 1);

					countdownTimer.start();

				}
			}

			ret = true;

			break;
		case Scene.TIMEPLUS:
			if (!changeTime) {
				changeTime = true;
				// 180 minutes is 10,800,000 ms, which is 216 steps of 50,000 ms; the finished
				// animation uses up one item[16].
				changeNum = 180 * 60 * 1000;
				timeCount = 0;
			} else {
				if (timeCount < (changeNum)) {

					timeCount += 50000;
					TimeSetting.endTime += 50000;
					tx.setText(Long.toString((TimeSetting.endTime / 1000) / 60)
							+ "ふん"

							+ Long.toString((TimeSetting.endTime / 1000) % 60)
							+ "ビョウ");

				} else {
					changeTime = false;
					changeNum = 0;
					timeCount = 0;

					toufuSurface.stopTime();
					countdownTimer = new TimeSetting(TimeSetting.endTime,
							1000, tx, handler, this);
					prefCounts.putkey(

					prefCounts.item[16],

					prefCounts.getItem(

					prefCounts.item[16]) - 1);

					countdownTimer.start();

				}
			}

			ret = true;

			break;

		case 1003:

			toufuStats.plusPoint(0, 1);
			putPoint++;
			ret = true;

			break;

		case 1002:

			point += 100;
			putPoint++;
			pointTx.setText(point + "まに");
			ret = true;

			break;

		case 300:

			point += 50;
			putPoint += 50;
			toufuStats.plusPoint(2, 10);
			pointTx.setText(point + "まに");
			ret = true;

			break;

		// OWARI shows dialog 4 with scnce 4 so its OK restarts play, and resets the surface.
		case Scene.OWARI:
			Log.e("owata", "owatayo");
			allGone();

			scnce = 4;
			setDialog(4);

			toufuSurface.resets();
			ret = true;

			break;

		case 47:

			toufuStats.mainasu(2, 1);
			ret = true;

			break;

		case 48:

			toufuStats.mainasu(1, 1);
			ret = true;

			break;

		case 49:

			Log.e("mainasu", "mainasu");
			toufuStats.mainasu(0, 1);
			ret = true;

			break;

		// The P cases each use up one unit of a fixed item index and change one stat: P1x changes
		// stat 1, P2x stat 0 and P3x stat 2, by 3, 20 or 100 from items 0 to 8.
		case Scene.P13:

			toufuStats.plusPoint(1, 3);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[0],

			prefCounts.getItem(

			prefCounts.item[0]) - 1);

			ret = true;

			break;
		case Scene.P120:

			prefCounts.putkey(

			prefCounts.item[1],

			prefCounts.getItem(

			prefCounts.item[1]) - 1);

			toufuStats.plusPoint(1, 20);

			putPoint++;

			ret = true;

			break;
		case Scene.P1100:

			toufuStats.plusPoint(1, 100);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[2],

			prefCounts.getItem(

			prefCounts.item[2]) - 1);

			ret = true;

			break;

		case Scene.P23:

			toufuStats.plusPoint(0, 3);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[3],

			prefCounts.getItem(

			prefCounts.item[3]) - 1);

			ret = true;

			break;


		case Scene.P220:

			toufuStats.plusPoint(0, 20);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[4],

			prefCounts.getItem(

			prefCounts.item[4]) - 1);

			ret = true;

			break;


		case Scene.P2100:

			toufuStats.plusPoint(0, 100);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[5],

			prefCounts.getItem(

			prefCounts.item[5]) - 1);

			ret = true;

			break;


		// The _50 cases subtract 101 from a stat and use up items 9, 10 or 11.
		case Scene.P1_50:

			toufuStats.mainasu(1, 101);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[9],

			prefCounts.getItem(

			prefCounts.item[9]) - 1);

			ret = true;

			break;

		case Scene.P2_50:


			toufuStats.mainasu(0, 101);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[10],

			prefCounts.getItem(

			prefCounts.item[10]) - 1);

			ret = true;

			break;

		case Scene.P3_50:


			prefCounts.putkey(

			prefCounts.item[11],

			prefCounts.getItem(

			prefCounts.item[11]) - 1);


			toufuStats.mainasu(2, 101);
			putPoint++;

			ret = true;

			break;


		case Scene.P33:

			toufuStats.plusPoint(2, 3);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[6],

			prefCounts.getItem(

			prefCounts.item[6]) - 1);

			ret = true;

			break;


		case Scene.P320:

			toufuStats.plusPoint(2, 20);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[7],

			prefCounts.getItem(

			prefCounts.item[7]) - 1);

			ret = true;

			break;


		case Scene.P3100:

			toufuStats.plusPoint(2, 100);
			putPoint++;

			prefCounts.putkey(

			prefCounts.item[8],

			prefCounts.getItem(

			prefCounts.item[8]) - 1);

			ret = true;

			break;




		case Scene.NIGETA:

			// Surface item codes 13 and 14 are the setNum codes of CHARAS[12] and CHARAS[13], so
			// the matching item[12] or item[13] count drops.
			if(toufuSurface.itemNum ==13){

				prefCounts.putkey(

				prefCounts.item[12],

				prefCounts.getItem(

				prefCounts.item[12]) - 1);
			} else if(toufuSurface.itemNum ==14){

				prefCounts.putkey(

				prefCounts.item[13],

				prefCounts.getItem(

				prefCounts.item[13]) -1 );
			}

			fukidashi = 1;

			fukidashiTx.setText(prefCounts.chara[prefCounts.nowToufu]

					+ "は、逃げた。");

			fukidashiView.setVisibility(View.VISIBLE);

			ret = true;

			break;
		case Scene.TUKAMAETA:

			if(toufuSurface.itemNum ==13){

				prefCounts.putkey(

				prefCounts.item[12],

				prefCounts.getItem(

				prefCounts.item[12]) - 1);
			} else if(toufuSurface.itemNum ==14){

				prefCounts.putkey(

				prefCounts.item[13],

				prefCounts.getItem(

				prefCounts.item[13]) -1 );
			}

			// A catch adds one to the owned count stored under the current character's name, which
			// setData(1) then lists.
			prefCounts.putMykey(

			prefCounts.chara[prefCounts.nowToufu],

			prefCounts.getMychara(

			prefCounts.chara[prefCounts.nowToufu]

			) + 1);

			fukidashi = 1;

			fukidashiTx.setText(prefCounts.chara[prefCounts.nowToufu]

					+ "を捕まえた☆");

			fukidashiView.setVisibility(View.VISIBLE);

			ret = true;

			break;

		case Scene.NETA:
			// saveNow also cancels the countdown, so time stops while asleep.
			prefCounts.sleeps = true;
			prefCounts.putboo("sleeps", true);
			saveNow();
			ret = true;
			break;

		case Scene.OKITA:
			prefCounts.sleeps = false;
			prefCounts.putboo("sleeps", false);

			pref = getSharedPreferences("toufu", MODE_PRIVATE);

			// On waking, the stored endtime resumes through getTime.
			endTime = pref.getLong("endtime", 0);

			getTime();
		      
			ret = true;
			break;
		case 888:
			saves();
			ret = true;
			break;
		// Shows one notice at most, checking the three stats in a fixed order against a threshold
		// of 10.
		case 1001:
			if (toufuStats.aizyou < 10) {
				nyokitx.setText("とうふさんがさみしがってます");
				nyokiView.startAnimation(anim);
				nyokiView.setVisibility(View.VISIBLE);

			} else if (toufuStats.manpuku < 10) {
				nyokitx.setText("とうふさんはおなかがすいたようです");
				nyokiView.startAnimation(anim);
				nyokiView.setVisibility(View.VISIBLE);

			} else if (toufuStats.seiketu < 10) {
				nyokitx.setText("むしが！くさが！");
				nyokiView.startAnimation(anim);
				nyokiView.setVisibility(View.VISIBLE);

			}

			ret = true;
			break;
		}

		return ret;
	}

	private void goLoop() {

		Log.e("keika", "keika" + keika);
		// One round per 10,000 ms away: 60,000 ms gives 6 rounds, each with a 1-in-6 bug, a
		// 1-in-12 weed and a 1-in-10 drop for each stat.
		for (int i = 0; i < keika; i += 10000) {

			Random r = new Random();
			int x = r.nextInt(6) + 1;
			if (x == 1) {

				toufuSurface.mushiSet();

			}
			int y = r.nextInt(12) + 1;
			if (y == 1) {
				toufuSurface.kusaSet();
			}
			Random r1 = new Random();
			int m = r1.nextInt(10) + 1;
			if (m == 1) {
				toufuStats.mainasu(0, 1);
			}
			Random r2 = new Random();
			int n = r2.nextInt(10) + 1;
			if (n == 1) {
				toufuStats.mainasu(1, 1);
			}
			Random r3 = new Random();
			int b = r3.nextInt(10) + 1;
			if (b == 1) {
				toufuStats.mainasu(2, 1);
			}

		}
	}

	/**
	 * Opens dialog 0 with scnce 0, so its OK takes the default branch in onClick.
	 */
	private void umareru() {

		scnce = 0;
		Log.e("meg", "med");
		setDialog(0);
	}

	private void setNextToufu() {
		Shinka sk = new Shinka();
		sk.setThreePoint(toufuStats.aizyou, toufuStats.seiketu,
				toufuStats.manpuku, putPoint);

		// Shinka chooses the next index from the stats and putPoint; a result above 28 calls shinu
		// instead of changing the character.
		int m =  sk.shinka(prefCounts.nowToufu);

		putPoint =0;

		if (m > 28) {
			Scene.scene = Scene.PLAY;
			shinu();
		} else {
			Log.e("doreninaru", "dpe" + prefCounts.nowToufu);
			prefCounts.nowToufu = m;

			prefCounts.putChara(prefCounts.nowToufu);
			Log.e("doreninaru", "dpe" + prefCounts.nowToufu);

		}

	}
	/**
	 * Sets endTime to the current character's skTime minus the time since starttime; a first run
	 * only records starttime and marks character 0 owned.
	 */
	void ikaidake(){
		keika = 0;
		pref = this.getSharedPreferences("toufu", MODE_PRIVATE);

		startTime = pref.getLong("starttime", 0);
		endTime =	prefCounts.skTime[prefCounts.nowToufu];
		
		if (startTime == 0) {
			startTime = System.currentTimeMillis();

			Editor editor = pref.edit();
			editor.putLong("starttime", startTime);
			editor.commit();
			prefCounts.putChara(0);
		} else {
			restarttime = pref.getLong("restarttime", 0);
			if (restarttime != 0) {
				keika = System.currentTimeMillis() - restarttime;
				if (keika > 30000000) {
					keika = 30000000;
				}
			}
			// Example: with an skTime of 600,000 ms and a start 200,000 ms ago, 400,000 ms remain.
			nowTime = System.currentTimeMillis();
			
			nowTime -= 	 startTime;	
			
			Log.e("now", "time" + nowTime);
		
			// A stored stoptime replaces "now" in that difference, clears keika, and is itself
			// cleared.
			if(pref.getLong("stoptime", 0)!=0){
				nowTime = 		pref.getLong("stoptime", 0) - startTime ;
				Editor editor = pref.edit();
				editor.putLong("stoptime", 0);
				editor.commit();
				keika = 0;
			}
			
			endTime =	endTime - nowTime;
		}
		
		}
	/**
	 * Creates and starts a countdown from endTime only when none is held, so repeated calls do not
	 * stack timers.
	 */
	void getTime(){
		
	
		if (countdownTimer == null) {
			
			countdownTimer = new TimeSetting(endTime,
					1000, tx, handler, this);
			
			countdownTimer.start();


		}
	}

	void setData(int num) {
		// Mode 1 lists owned items and then owned characters, mode 2 lists every shop item with
		// its price, and mode 3 lists the collection.
		switch (num) {
		case 1:
			itemNames = new ArrayList<String>();
			itemCounts = new ArrayList<Integer>();
			itemIconIds = new ArrayList<Integer>();
			itemDescriptions = new ArrayList<String>();

			gridPatan =1;
			for (int i = 0; i < prefCounts.item.length; i++) {
				if (prefCounts.getItem(prefCounts.item[i]) != 0) {
					// Negative stored counts are reset to 0 and left out of the list.
					if(prefCounts.getItem(prefCounts.item[i]) <0){
					prefCounts.putkey(prefCounts.item[i],0);
					} else {
					itemNames.add(prefCounts.item[i]);
					itemCounts.add(prefCounts.getItem(prefCounts.item[i]));
					itemIconIds.add(CHARAS[i]);

					itemDescriptions.add(prefCounts.itemSetumei[i]);
				}}
			}
			for (int i = 0; i < prefCounts.mychara.length; i++) {

				if (prefCounts.getMychara(prefCounts.mychara[i]) != 0) {		
					itemNames.add(prefCounts.mychara[i]);
					itemCounts.add(prefCounts.getMychara(prefCounts.mychara[i]));
					itemIconIds.add(TOUFUS[i]);

					// Owned characters use TOUFUS[i] as their icon, so charaka later sees their
					// names.
					itemDescriptions.add("とうふさん。使うとすぐに、," + prefCounts.mychara[i] + "に進化する。");
				}
			}

			mDatas = new BindData[itemNames.size()];
			for (int i = 0; i < itemNames.size(); i++) {
				mDatas[i] = new BindData(itemIconIds.get(i),
						itemNames.get(i));
			}

			break;
		case 2:
			gridPatan =2;
			mDatas = new BindData[prefCounts.item.length];

			for (int i = 0; i < prefCounts.item.length; i++) {

				String name = prefCounts.item[i] + "\n" + prefCounts.kane[i] + "まに";

				mDatas[i] = new BindData(CHARAS[i], name);

			}

			break;
		case 3:
			gridPatan =3;

			mDatas = new BindData[prefCounts.chara.length];

			for (int i = 0; i < prefCounts.chara.length; i++) {

				if (prefCounts.getChara(i)) {
					String name = prefCounts.chara[i];

					mDatas[i] = new BindData(ZUKAN[i], name);

				} else {
					// Characters not owned show "?????" and the cc17 image.
					String name = "?????";
					mDatas[i] = new BindData(R.drawable.cc17, name);

				}
			}
			break;
		}

	}
	/**
	 * One grid cell's icon resource and title text.
	 */
	public class BindData {
		int iconId;
		String title;

		BindData(int id, String s) {
			this.iconId = id;
			this.title = s;
		}
	}

	public class MyAdapter extends ArrayAdapter<BindData> {
		private LayoutInflater inflater;
		private int layoutId;

		public MyAdapter(Context context, int layoutId, BindData[] objects) {
			// Resource 0 goes to the superclass because getView inflates layoutId itself.
			super(context, 0, objects);
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutId = layoutId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ビューを受け取る
			View view = convertView;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (view == null) {
				// 受け取ったビューがnullなら新しくビューを生成
				view = inflater.inflate(this.layoutId, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.textView = (TextView) view.findViewById(R.id.texts);
				holder.imageView = (ImageView) view.findViewById(R.id.items);
				view.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) view.getTag();

			BindData data = getItem(position);

			holder.textView.setText(data.title);
			
			if(gridPatan==3){
				holder.textView.setVisibility(View.GONE);
			} else {
				holder.textView.setVisibility(View.VISIBLE);
		
			}
			holder.imageView.setImageResource(data.iconId);

			return view;
		}
	}

	static class ViewHolder {
		TextView textView;
		ImageView imageView;
	}

	/**
	 * Encodes TOUFUS[keep] as a PNG, writes it to toufu.png under the external Download folder,
	 * and shares that file together with a text.
	 */
	public void  shareBitmap(Context context) {
		String fname = "toufu.png";

		String fileFullPath =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/Download/" + File.separator + fname;
		File file = new File(fileFullPath);

		FileOutputStream fileOut = null;
		try {
			Resources res = context.getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(res, TOUFUS[keep]);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			bitmap.compress(CompressFormat.PNG, 100, baos);
			baos.flush();
			byte bytes[] = baos.toByteArray();
			baos.close();

			fileOut = new FileOutputStream(fileFullPath);
			fileOut.write(bytes, 0, bytes.length);
			fileOut.flush();

			Uri uri = Uri.fromFile(file);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.putExtra(Intent.EXTRA_TEXT, "こんにちわ。" + prefCounts.chara[keep] +  "です。#とうふさん" + "https://play.google.com/store/apps/details?id=ixderix.toufuchan");

			try {
				context.startActivity(Intent.createChooser(shareIntent, null));
			} catch (ActivityNotFoundException e) {
				// IO failures and a missing share target each show a toast instead of propagating.
				Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
			}
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "この端末ではこの機能は使用できないうようです><すみません", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(this, "この端末ではこの機能は使用できないうようです><すみません", Toast.LENGTH_LONG).show();
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException e) {
					Toast.makeText(this, "この端末ではこの機能は使用できないうようです><すみません", Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hides the notice 3,000 ms after its slide-in animation ends.
		Handler hdr = new Handler();

		hdr.postDelayed(new Runnable() {
			public void run() {
				nyokiView.setVisibility(View.INVISIBLE);
			}
		}, 3000);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {


	}

	@Override
	public void onAnimationStart(Animation animation) {


	}
	/**
	 * Fills the title, description and icon views inside newLayout with the match-app content.
	 */
	@Override
	public void onMatchAppCreateLayout(String appName, String description, String caption, Bitmap icon, Bitmap banner) {
		Log.e("tag","msg" +appName);
		adTitle.setText(appName);
		adDescription.setText(description);
		adIcon.setImageBitmap(icon);
	}

}
