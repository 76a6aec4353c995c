/*
 * Checks that a back-key press on MainActivity is consumed and leaves the activity finishing. The
 * test drives a Host started against the shadowed surface and stops it after each test.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ14: もどるキー。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class BackKeyTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void backIsConsumedAndTheCutinClosesTheApp() {
		host = Host.start();
		// dispatchKeyEvent returns true only when some handler consumed the event, so this
		// assertion shows the back key is not passed on to the default behaviour.
		assertTrue(host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(host.activity.isFinishing());
	}
}
