/*
 * Follows the countdown to its end, the birth dialog, and the evolution that follows, then checks
 * what is saved on pause. The first test uses a fresh start whose countdown is five minutes, and
 * the second seeds nowToufu and a short endtime so the form after 4 is chosen at once. State is
 * read back from preferences after controller.pause, which triggers the save, and from the
 * remaining-time label textView1.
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

/** ジョブ2: カウントダウンと進化。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class GrowthTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void countdownEndHatchesIntoPickedFormWithItsOwnCountdown() {
		host = Host.start();
		// Five simulated minutes use up the default countdown, which the second test shows as
		// 300000 ms, or 5ふん0ビョウ.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(host.shown(R.id.dialog));
		assertEquals(R.drawable.shika, host.dialogArt());

		host.click(R.id.dialogok);
		// 能力がすべて0なら同点なので、まめさんはめめんとさん (3) になる
		Host.step(() -> host.shown(R.id.fukidashi));
		assertEquals("めめんとさんに進化した☆", host.text(R.id.fukidashitext));
		assertTrue(Host.prefs().getBoolean("めめんとさん", false));

		// 最初の1秒が来る前に止めても、保存されるのは新しい形のカウントダウン
		host.controller.pause();
		assertEquals(3, Host.prefs().getInt("nowToufu", 0));
		// 150 minutes is 150 × 60 × 1000 = 9,000,000 ms, the new form's full countdown with no
		// tick taken off.
		assertEquals(150 * 60 * 1000L, Host.prefs().getLong("endtime", 0));
		host.controller.resume();
		Host.idle();
		// After resuming, one tick has passed, so the label reads 149 minutes and some seconds.
		assertTrue(host.text(R.id.textView1), host.text(R.id.textView1).startsWith("149ふん"));
	}

	@Test
	public void pickAboveTwentyEightEndsInDeathAndARestart() {
		// むぅさん (4) の次は必ず99
		Host.prefs().edit().putInt("nowToufu", 4).putLong("endtime", 2000).commit();
		host = Host.start();
		// With endtime 2000 ms, three simulated seconds are enough to end the countdown and show
		// the first dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		host.click(R.id.dialogok);
		Host.until(() -> host.shown(R.id.dialog));
		assertEquals(R.drawable.byetofu, host.dialogArt());

		host.click(R.id.dialogok);
		assertEquals(1, Scene.scene);
		// After a death the game restarts at form 0 with a five-minute countdown, 300000 ms.
		assertEquals(300000L, Host.prefs().getLong("endtime", 0));
		Host.idle();
		assertEquals("5ふん0ビョウ", host.text(R.id.textView1));
		host.controller.pause();
		assertEquals(0, Host.prefs().getInt("nowToufu", -1));
	}
}
