/*
 * Exercises the options panel: sound switches, user data, help, farewell, the collection with
 * image sharing, and the outgoing share, review, ranking and cut-in actions. Each test opens the
 * panel with options, which also checks fl4 is shown, then clicks a button and reads labels, saved
 * preferences, toasts, started intents or log lines. Preferences are seeded before start where a
 * value must be shown, as with hiScore and log.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** ジョブ9: オプション。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class OptionsTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Opens the panel and presses one button; the assertion fails early if the panel did not
	 * appear.
	 */
	private void options(int button) {
		host.click(R.id.button5);
		assertTrue(host.shown(R.id.fl4));
		host.click(button);
	}

	/** BGM (se) と効果音 (vb) はそれぞれ切りかえて保存する。 */
	@Test
	public void musicAndSoundSwitchOffAndOn() {
		host = Host.start();
		// 音の鳴るモードにもどってくる
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		host.activity.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Pausing and resuming makes the activity read the ringer mode again, now normal rather
		// than silent.
		host.controller.pause().resume();

		// op1btn switches the se setting and op2btn switches vb; each press flips the label and
		// the saved boolean.
		options(R.id.op1btn);
		assertEquals("OFF", host.text(R.id.op1btn));
		assertFalse(Host.prefs().getBoolean("se", true));
		host.click(R.id.op1btn);
		assertEquals("ON", host.text(R.id.op1btn));
		assertTrue(Host.prefs().getBoolean("se", false));

		host.click(R.id.op2btn);
		assertEquals("OFF", host.text(R.id.op2btn));
		assertFalse(Host.prefs().getBoolean("vb", true));
		host.click(R.id.op2btn);
		assertEquals("ON", host.text(R.id.op2btn));
		assertTrue(Host.prefs().getBoolean("vb", false));
	}

	@Test
	public void userDataShowsBestComboAndDaysPlayed() {
		Host.prefs().edit().putInt("hiScore", 12).putInt("log", 4).commit();
		host = Host.start();
		options(R.id.op33btn);
		// hiScore 12 and log 4 are formatted with their own suffixes.
		assertEquals("12コンボ!", host.text(R.id.textCombo));
		assertEquals("4にち", host.text(R.id.textDay));
		host.click(R.id.button66);
		// button66 closes the user-data view, so its text view is gone.
		assertNull(host.activity.findViewById(R.id.textCombo));
	}

	@Test
	public void helpOpensAndCloses() {
		host = Host.start();
		options(R.id.op5btn);
		assertTrue(host.shown(R.id.setumeis));
		host.click(R.id.button7);
		assertFalse(host.shown(R.id.setumeis));
	}

	/** おわかれは、たずねてから死んでいく。 */
	@Test
	public void farewellAsksThenTheToufuDies() {
		host = Host.start();
		options(R.id.op4btn);
		assertEquals(R.drawable.owakare2, host.dialogArt());
		host.click(R.id.dialogok);
		// The farewell leads to the same byetofu dialog that a death shows.
		Host.until(() -> host.shown(R.id.dialog));
		assertEquals(R.drawable.byetofu, host.dialogArt());
	}

	/** ずかん: 知らない形は ?????、知っている形はページが開き、しぇあで画像を書いて渡す。 */
	@Test
	public void collectionListsFormsAndSharesAKnownOne() {
		host = Host.start();
		options(R.id.op3btn);
		GridView grid = host.activity.findViewById(R.id.gridView1);
		ListAdapter entries = grid.getAdapter();
		// 28 entries, one for each form; only form 0 is known on a fresh start, so entry 1 shows
		// ?????.
		assertEquals(28, entries.getCount());
		assertEquals("まめさん", ((MainActivity.BindData) entries.getItem(0)).title);
		assertEquals("?????", ((MainActivity.BindData) entries.getItem(1)).title);
		// Clicking an unknown entry must not open the item panel.
		grid.performItemClick(null, 1, 1);
		assertFalse(host.shown(R.id.selectitem));

		grid.performItemClick(null, 0, 0);
		assertEquals("◎まめさん", host.text(R.id.itemName));
		assertEquals("しぇあ", host.text(R.id.okbutton));
		File download = new File(Environment.getExternalStorageDirectory(), "Download");
		// Without a Download folder the share cannot write its picture, so only the toast is
		// shown.
		host.click(R.id.okbutton);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("この端末ではこの機能は"));

		// With the folder in place, sharing writes toufu.png there and starts a chooser wrapping
		// an image/png send intent whose stream is that file.
		download.mkdirs();
		grid.performItemClick(null, 0, 0);
		host.click(R.id.okbutton);
		assertTrue(new File(download, "toufu.png").length() > 0);
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(new File(download, "toufu.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** アプリの紹介、レビュー、ランキング、カットイン広告。 */
	@Test
	public void shareReviewAndRankingGoOut() {
		Host.prefs().edit().putInt("hiScore", 9).commit();
		host = Host.start();
		options(R.id.op11btn);
		Intent send = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=ixderix.toufuchan"));

		host.click(R.id.op6btn);
		// op6btn opens the store page for this package through a market URI.
		assertEquals(Uri.parse("market://details?id=ixderix.toufuchan"), shadowOf(host.activity).getNextStartedActivity().getData());

		host.click(R.id.op7btn);
		// The ranking sends the saved hiScore of 9, checked through the RankPark log line, which
		// can arrive after the click.
		Host.until(() -> ShadowLog.getLogsForTag("RankPark").stream().anyMatch(l -> l.msg.equals("sendScore 9")));
		host.click(R.id.op55btn);
		assertTrue(ShadowLog.getLogsForTag("AppC").stream().anyMatch(l -> l.msg.equals("callCutin")));
	}
}
