/*
 * Checks the share button in the speech bubble after a net catch and after a birth. shared presses
 * bshare and returns the text of the send intent started, and each test checks how that text
 * begins.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ13: 吹き出しからしぇあ。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class ShareTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Fails unless the click started an ACTION_SEND intent, then returns its text for the prefix
	 * check.
	 */
	private String shared() {
		host.click(R.id.bshare);
		Intent sent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void afterANetTheCatchIsShared() {
		Host.prefs().edit().putInt("網", 1).commit();
		host = Host.start();
		host.throwNet();
		assertTrue(shared().startsWith("まめさんを捕まえたですよ！#とうふさん"));
		// After sharing, the game is back in scene 1.
		assertEquals(1, Scene.scene);
	}

	@Test
	public void afterABirthTheNewFormIsShared() {
		// With endtime 1000 ms, two simulated seconds end the countdown and bring up the birth
		// dialog; all stats start at 0, so the form is めめんとさん.
		Host.prefs().edit().putLong("endtime", 1000).commit();
		host = Host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.click(R.id.dialogok);
		Host.until(() -> host.shown(R.id.fukidashi));
		assertTrue(shared().startsWith("めめんとさんが産まれたですよ！#とうふさん"));
	}
}
