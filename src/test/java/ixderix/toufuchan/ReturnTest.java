/*
 * Checks that closing and reopening restores saved state and charges the time spent away against
 * the countdown. After a close, restarttime is moved into the past in preferences, so the next
 * start counts that gap as time away. Mani, bug and weed counts must come back, and a gap longer
 * than the countdown must end it at once.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ10: 止めて、もどる。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class ReturnTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void returnRestoresTheStateAndChargesTheTimeAway() {
		Host.prefs().edit().putInt("mani", 7).putInt("mushicount", 3).putInt("kusacount", 2).commit();
		host = Host.start();
		host.close();
		assertEquals(3, Host.prefs().getInt("mushicount", 0));
		assertEquals(2, Host.prefs().getInt("kusacount", 0));
		// Remaining time saved by onPause; checked below to be above 290000 ms, so it is still in
		// the 4-minute-50 range.
		long left = Host.prefs().getLong("endtime", 0);
		// Moves the saved restart time two minutes back, so the next launch counts 120000 ms away.
		Host.prefs().edit().putLong("restarttime", System.currentTimeMillis() - 120000).commit();

		host = Host.start();
		assertEquals("7まに", host.text(R.id.textView5));
		// 残り4分50秒台から2分ひかれる
		assertTrue(left > 290000);
		// About 4 min 50-something s minus 2 min leaves 2 min 50-something s, so the label begins
		// with 2ふん5.
		assertTrue(host.text(R.id.textView1), host.text(R.id.textView1).startsWith("2ふん5"));
		host.close();
		// goLoop がはなれていた12回ぶんを動かすので、虫と草はへらない
		assertTrue(Host.prefs().getInt("mushicount", 0) >= 3);
		assertTrue(Host.prefs().getInt("kusacount", 0) >= 2);
	}

	/** 残りより長くはなれていたら、カウントダウンはすぐ終わって生まれる。 */
	@Test
	public void awayLongerThanTheCountdownHatchesAtOnce() {
		host = Host.start();
		host.close();
		// 36,000,000 ms is ten hours, far more than the five-minute countdown, so it ends during
		// start.
		Host.prefs().edit().putLong("restarttime", System.currentTimeMillis() - 36000000).commit();
		host = Host.start();
		assertTrue(host.shown(R.id.dialog));
		assertEquals(R.drawable.shika, host.dialogArt());
	}
}
