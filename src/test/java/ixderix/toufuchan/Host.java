/*
 * Lets JUnit tests host MainActivity under Robolectric with a real-looking drawing surface. launch
 * builds the activity through create, start and resume with the ringer silenced; attach calls
 * every registered SurfaceHolder callback with a 480 × 840 surface so the game's drawing thread
 * starts, then waits for the loading view to go. The Surface shadow hands the drawing thread a
 * fresh bitmap-backed Canvas on each lock and publishes it as frame on unlock; at() searches that
 * frame's Robolectric draw log for a drawable. Waiting helpers alternate between draining the main
 * looper and real sleeps, because the drawing thread runs on real time and posts to the main
 * looper. stop must run before the test ends so the surface is destroyed and the thread can end.
 */
package ixderix.toufuchan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * テストがホストの役をする。SurfaceView に Bitmap の上の Canvas を渡し、surfaceCreated と
 * surfaceChanged を縦長の大きさで呼び、描画スレッドが送るメッセージのためにメインルーパーを回す。
 */
final class Host {
	/**
	 * 縦長の画面。高さは30の倍数にする: おきるとき暗がりは30 px ずつ縮み、最後に高さが負の矩形を
	 * 描く。実機では何も描かれないが、Robolectric の LEGACY 描画はそれで例外を投げる。
	 */
	static final int W = 480, H = 840;

	/**
	 * Kept after launch so tests can pause and resume the activity, which drives saving and
	 * reloading.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	SurfaceView view;
	SurfaceHolder holder;

	/** 描画スレッドに Canvas を渡す SurfaceView の影。 */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		/**
		 * Last completed frame; volatile because the drawing thread writes it and the test thread
		 * reads it.
		 */
		volatile Bitmap frame;
		/** slow のとき、つぎの一枚は描きはじめで 300 ms かかる。 */
		volatile boolean slow, inFrame;
		/**
		 * Records which thread last locked the canvas, that is, the game's drawing thread.
		 */
		volatile Thread drawer;
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			private Bitmap drawing;

			@Override
			public Canvas lockCanvas() {
				drawer = Thread.currentThread();
				if (slow) {
					slow = false;
					inFrame = true;
					Host.sleep(300);
				}
				// A new bitmap for every frame, so the one already in frame is never drawn over
				// while a test reads it.
				drawing = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
				return new Canvas(drawing);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				// Only a posted canvas becomes frame, so at() never sees a half-drawn picture.
				frame = drawing;
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	static Host start() {
		return start(new Intent());
	}

	/** 音は消音モード (music 2) にして MainActivity を開き、表面を用意してローディングが消えるまで待つ。 */
	static Host start(Intent intent) {
		Host h = new Host();
		h.launch(intent);
		h.attach();
		return h;
	}

	void launch(Intent intent) {
		AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		// Silent ringer mode is what the activity reads as music setting 2, so no sound plays
		// during tests.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.surfaceView1);
		holder = view.getHolder();
	}

	void attach() {
		// Calls each callback the activity registered, in the order a real surface would: created,
		// then changed with the portrait size.
		for (SurfaceHolder.Callback cb : surface().getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
		}
		// fl3 is the loading overlay; it is hidden once the game is ready, and up to about 20
		// seconds are allowed.
		until(() -> activity.findViewById(R.id.fl3).getVisibility() == View.GONE);
	}

	/** 待っているメッセージをすませてから、表面をなくして描画スレッドを止める。 */
	void stop() {
		// Draining messages first lets pending work finish before the surface goes; the second
		// idle runs what surfaceDestroyed posts.
		idle();
		destroy();
		idle();
	}

	/** 表面をなくす (surfaceDestroyed)。 */
	void destroy() {
		for (SurfaceHolder.Callback cb : surface().getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceDestroyed(holder);
		}
	}

	/** 表面をなくしてアクティビティを閉じる (onPause で保存される)。 */
	void close() {
		stop();
		// Pausing triggers onPause, which saves state, so a following start sees the saved
		// preferences.
		controller.pause().stop().destroy();
	}

	/** 持っているアイテムの一覧から position 番目をつかう。 */
	void use(int position) {
		click(R.id.button2);
		((GridView) activity.findViewById(R.id.gridView1)).performItemClick(null, position, 0);
		// use has no effect until okbutton is pressed in the item panel.
		click(R.id.okbutton);
	}

	/** 網をつかい、落ちきったらタップして、吹き出しが出るまで待つ。 */
	void throwNet() {
		use(0);
		// The net must finish falling, shown by Scene.AMIWAIT, before a tap counts.
		until(() -> Scene.scene == Scene.AMIWAIT);
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		until(() -> shown(R.id.fukidashi));
	}

	Surface surface() {
		return Shadow.extract(view);
	}

	Bitmap frame() {
		return surface().frame;
	}

	/** 最後の画面で絵 (drawable の名前) が描かれた位置と、描かれた高さ (分かるとき)。無ければ null。 */
	int[] at(String drawable) {
		Bitmap f = frame();
		if (f == null) {
			return null;
		}
		// Matches a line of Robolectric's bitmap draw description for that drawable; the name is a
		// regex, so callers can pass alternatives or character classes.
		Matcher m = Pattern.compile("drawable/" + drawable + " .* at \\((-?\\d+),(-?\\d+)\\)(?: with height=(\\d+).*)?$",
				Pattern.MULTILINE).matcher(shadowOf(f).getDescription());
		// Returns {x, y, height}, with height -1 when the description gives none; a non-null
		// result does not mean any part is visible.
		return m.find() ? new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
				m.group(3) == null ? -1 : Integer.parseInt(m.group(3))} : null;
	}

	/** 絵が描かれるまで待って、その位置を返す。 */
	int[] waitFor(String drawable) {
		int[][] found = new int[1][];
		// The one-element array lets the lambda store the match it found so it is not searched for
		// twice.
		until(() -> (found[0] = at(drawable)) != null);
		return found[0];
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** ルーパーを回しながら、条件が成り立つまで (最大およそ20秒) 待つ。 */
	static void until(BooleanSupplier condition) {
		if (!within(20000, condition)) {
			fail("timed out");
		}
	}

	/** ルーパーを回しながら、条件が成り立つまでおよそ ms ミリ秒まで待つ。 */
	static boolean within(int ms, BooleanSupplier condition) {
		// The loop count is ms / 5 with a 5 ms sleep each pass, so within(2000, …) makes 400
		// tries; real time is longer, since idle() itself takes time.
		for (int i = 0; i < ms / 5; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			sleep(5);
		}
		return false;
	}

	/** メッセージを一つずつ処理し、条件が成り立ったところで止まる。 */
	static void step(BooleanSupplier condition) {
		// 4000 rounds of 5 ms sleep give roughly 20 seconds, the same limit as until.
		for (int i = 0; i < 4000; i++) {
			// runOneTask runs a single queued message, so the condition is checked between
			// messages instead of after the queue empties.
			while (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).runOneTask();
				if (condition.getAsBoolean()) {
					return;
				}
			}
			sleep(5);
		}
		fail("timed out");
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("toufu", 0);
	}

	boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** 大きな吹き出しダイアログの背景の絵。 */
	int dialogArt() {
		return shadowOf(activity.findViewById(R.id.dialogbg).getBackground()).getCreatedFromResId();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupted wait fails the test rather than returning early and letting later
			// checks run on stale state.
			throw new AssertionError(e);
		}
	}

	void touch(int action, float x, float y) {
		// Down time and event time are the same, so each touch is sent as a fresh gesture at the
		// current uptime.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
