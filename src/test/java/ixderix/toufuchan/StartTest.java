/*
 * Starts the app through Host under Robolectric and checks three things: the first-run screen,
 * countdown and saved preferences; that destroying the surface mid-frame ends the drawing thread;
 * and that start-up survives an OutOfMemoryError on the first background decode. ShortOfMemory
 * shadows BitmapFactory only in the test whose Config names it.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/** ジョブ1: 起動。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class StartTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void firstStartDrawsToufuAndCountsDownFromFiveMinutes() {
		host = Host.start();
		MainActivity a = host.activity;
		assertEquals(View.VISIBLE, a.findViewById(R.id.menubar).getVisibility());
		assertEquals("0まに", ((TextView) a.findViewById(R.id.textView5)).getText().toString());

		// Advances the paused main looper two seconds, running the tasks due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		String count = ((TextView) a.findViewById(R.id.textView1)).getText().toString();
		// Accepts 4:50 to 4:59, so the exact number of ticks in two seconds does not matter.
		assertTrue(count, count.matches("4ふん5\\dビョウ"));

		SharedPreferences pref = a.getSharedPreferences("toufu", 0);
		assertTrue(pref.getBoolean("まめさん", false));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), pref.getInt("day", -1));
		long end = pref.getLong("endtime", 0);
		// endtime must fall just under 300000 ms (five minutes), so it holds the remaining time
		// rather than a clock value.
		assertTrue("saved " + end, end > 290000 && end < 300000);

		host.waitFor("ch1");
	}

	/** 描いている途中で表面がなくなっても、その一枚を描きおえてから絵をすてる。 */
	@Test
	public void losingTheSurfaceWaitsForTheFrameInHand() {
		host = Host.start();
		Host.Surface s = host.surface();
		s.slow = true;
		Host.until(() -> s.inFrame);
		host.destroy();
		// This is checked right after destroy returns, so destroy must not return before the
		// drawing thread, caught mid-frame, has ended.
		assertFalse(s.drawer.isAlive());
	}

	/** 背景の絵を最初に読むときだけメモリが足りなくなる。 */
	@Implements(BitmapFactory.class)
	public static class ShortOfMemory extends ShadowBitmapFactory {
		static boolean once;

		@Implementation
		protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
			// Only option-less decodes of the two background images fail; every other call goes to
			// the normal shadow.
			if (once && options == null && (id == R.drawable.bgimg || id == R.drawable.yoru)) {
				once = false;
				throw new OutOfMemoryError();
			}
			return ShadowBitmapFactory.decodeResource(res, id, options);
		}
	}

	@Test
	@Config(shadows = {Host.Surface.class, ShortOfMemory.class})
	public void startsWhenTheBackgroundRunsShortOfMemory() {
		ShortOfMemory.once = true;
		host = Host.start();
		// A cleared flag proves the error really was thrown during start, so the test cannot pass
		// without it.
		assertFalse(ShortOfMemory.once);
		host.waitFor("ch1");
	}
}
