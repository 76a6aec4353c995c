/*
 * Drives the app through Host under Robolectric to check sleeping. Each test seeds item counts in
 * preferences, starts the activity, and uses items by slot index. It waits on a preference or on
 * Scene.scene before asserting on views. The first test checks that sleep freezes the countdown,
 * even across a restart an hour later. The second checks that items chosen while asleep leave
 * their counts and the bubble working.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ6: 電球でねる、おきる。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class SleepTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void sleepStopsTheCountdownEvenWhileAway() {
		Host.prefs().edit().putInt("電球", 1).commit();
		host = Host.start();
		host.use(0);
		Host.until(() -> Host.prefs().getBoolean("sleeps", false));
		assertEquals(Scene.NETA, Scene.scene);
		String asleep = host.text(R.id.textView1);
		long saved = Host.prefs().getLong("endtime", 0);
		// Ten seconds of main-looper time pass, so an unchanged label shows the countdown does not
		// tick while asleep.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(asleep, host.text(R.id.textView1));

		// ねたまま1時間はなれても、その時間はひかれない
		host.close();
		// Backdating restarttime by 3600000 ms (one hour) fakes a long absence before the restart.
		Host.prefs().edit().putLong("restarttime", System.currentTimeMillis() - 3600000).commit();
		host = Host.start();
		assertEquals(Scene.NETA, Scene.scene);
		host.use(0);
		Host.until(() -> !Host.prefs().getBoolean("sleeps", true));
		assertEquals(1, Scene.scene);
		Host.idle();
		// Expects minutes and seconds of the saved endtime. For example, 290500 ms gives 290 s,
		// which is 4ふん50ビョウ, so none of the hour was taken off.
		assertEquals(saved / 1000 / 60 + "ふん" + saved / 1000 % 60 + "ビョウ", host.text(R.id.textView1));
	}

	/** ねているあいだにリポミタンみぃやつかまえたとうふさんをえらんでも落ちない。 */
	@Test
	public void itemsChosenWhileAsleepDoNotCrash() {
		Host.prefs().edit().putInt("電球", 1).putInt("リポミタンみぃ", 1).putInt("myころもさん", 1).commit();
		host = Host.start();
		host.use(0);
		Host.until(() -> Scene.scene == Scene.NETA);
		host.use(1);
		// The count stays 1, so choosing this item while asleep does not use it up.
		assertEquals(1, Host.prefs().getInt("リポミタンみぃ", -1));
		host.use(2);
		assertTrue(host.shown(R.id.dialog));
		host.click(R.id.dialogok);
		Host.until(() -> host.shown(R.id.fukidashi));
		assertEquals("ころもさんに進化した☆", host.text(R.id.fukidashitext));
	}
}
