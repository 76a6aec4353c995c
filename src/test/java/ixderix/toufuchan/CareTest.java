/*
 * Exercises care on the play surface by tapping the toufu and the dog, dragging bugs onto the dog,
 * pulling weeds, and letting the main looper run long enough for the low-stat banner. Positions
 * come from Host.at and Host.waitFor, which read where a named drawable was drawn in the last
 * frame. Counts such as mushicount and kusacount are written to preferences before Host.start so
 * the activity loads them at launch. Each test stores its Host in the field so tearDown can stop
 * the drawing thread.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ3: 表面でのおせわ。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class CareTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void tapOnToufuRaisesAizyou() {
		host = Host.start();
		int[] t = host.waitFor("ch1");
		// The offset of 48 px from the drawing's top-left corner aims the touch inside the toufu
		// image rather than at its edge.
		host.touch(MotionEvent.ACTION_DOWN, t[0] + 48, t[1] + 48);
		host.touch(MotionEvent.ACTION_UP, t[0] + 48, t[1] + 48);
		// The tap is handled through the looper, so its messages must run before the status screen
		// is opened and read.
		Host.idle();
		host.activity.findViewById(R.id.button1).performClick();
		assertEquals("アイジョウド:☆", host.text(R.id.st1));
	}

	/** 虫を犬まで引きずると犬が食べる。ふつうの虫は1まに、めずらしい虫は50まに。 */
	@Test
	public void mushiDraggedOntoDogIsEaten() {
		Host.prefs().edit().putInt("mushicount", 1).putInt("rarecount", 1).commit();
		host = Host.start();
		feedDog("cyo4", "50まに");
		// close runs onPause, which saves state, so the next start reads the new rarecount from
		// preferences.
		host.close();
		Host.prefs().edit().putInt("mushicount", 1).putInt("rarecount", 0).commit();
		host = Host.start();
		// The regex accepts either drawable because, with rarecount 0, the test allows either of
		// two common bugs to appear; feeding one more brings the total from 50 to 51.
		feedDog("(?:bee34|tyoer2)", "51まに");
	}

	/** 虫は動くので、つかみそこねたらもう一度。 */
	private void feedDog(String mushi, String mani) {
		// Up to ten tries, because the bug can move between locating it and pressing it; after the
		// last try the assertion reports the real text.
		for (int i = 0; i < 10; i++) {
			int[] m = host.waitFor(mushi);
			host.touch(MotionEvent.ACTION_DOWN, m[0] + 26, m[1] + 26);
			// Drags to five pixels inside the bottom-right corner, where the dog is drawn, as
			// tapOnDogMakesItWag also relies on.
			host.touch(MotionEvent.ACTION_MOVE, Host.W - 5, Host.H - 5);
			host.touch(MotionEvent.ACTION_UP, Host.W - 5, Host.H - 5);
			// Each attempt waits about two seconds for the mani label, so a missed grab fails fast
			// and the loop retries.
			if (Host.within(2000, () -> host.text(R.id.textView5).equals(mani))) {
				return;
			}
		}
		assertEquals(mani, host.text(R.id.textView5));
	}

	/** 100 px より長く引いた草だけが抜ける。 */
	@Test
	public void kusaPulledFarEnoughComesOut() {
		Host.prefs().edit().putInt("kusacount", 1).commit();
		host = Host.start();
		int[] k = kusa();
		// A 60 px pull is under the 100 px threshold, so the weed must stay and mani must stay at
		// zero.
		pull(k, 60);
		// The sleep lets the drawing thread finish its next frame before the looper is drained and
		// the weed is looked up again.
		Host.sleep(100);
		Host.idle();
		assertEquals("0まに", host.text(R.id.textView5));
		assertNotNull(kusa());

		pull(k, 150);
		Host.until(() -> host.text(R.id.textView5).equals("1まに"));
		// Waiting 100 ms more lets a fresh frame be posted, so at() checks a frame drawn after the
		// weed was removed.
		Host.sleep(100);
		assertEquals(null, host.at("ku[123]"));
	}

	private int[] kusa() {
		return host.waitFor("ku[123]");
	}

	private void pull(int[] k, int by) {
		host.touch(MotionEvent.ACTION_DOWN, k[0] + 20, k[1] + 40);
		host.touch(MotionEvent.ACTION_MOVE, k[0] + 20, k[1] + 40 - by);
		host.touch(MotionEvent.ACTION_UP, k[0] + 20, k[1] + 40 - by);
	}

	@Test
	public void tapOnDogMakesItWag() {
		host = Host.start();
		host.touch(MotionEvent.ACTION_DOWN, Host.W - 40, Host.H - 40);
		host.touch(MotionEvent.ACTION_UP, Host.W - 40, Host.H - 40);
		host.waitFor("di2");
	}

	/** 能力が10より下なら、32回目の1秒でにょきが出る。 */
	@Test
	public void lowStatShowsNyokiBanner() {
		host = Host.start();
		// 20 seconds of simulated time is before the banner is due; the next 12 bring the total to
		// 32 seconds, when it must appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(!host.shown(R.id.nyoki));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertTrue(host.shown(R.id.nyoki));
		assertEquals("とうふさんがさみしがってます", host.text(R.id.nyokitext));
	}
}
