/*
 * Checks what happens when the app opens on a new day: the day log goes up, a bonus dialog gives
 * mani, and a review request follows until it is answered. The last-played date is set to
 * yesterday in preferences before each start that should count as a new day. Dialogs are found
 * through ShadowDialog by the button they contain, and the state is saved between launches with
 * Host.close.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** ジョブ11: あたらしい日。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class NewDayTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	private static void lastPlayedYesterday() {
		Calendar yesterday = Calendar.getInstance();
		// Calendar handles month and year rollover, so yesterday is right on the first of a month
		// too.
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// Calendar.MONTH is zero-based, so 1 is added to match the app's saved month.
		Host.prefs().edit().putInt("month", yesterday.get(Calendar.MONTH) + 1)
				.putInt("day", yesterday.get(Calendar.DAY_OF_MONTH)).commit();
	}

	/**
	 * Returns the first dialog still showing that holds the given button, or null, so tests can
	 * check a dialog is absent.
	 */
	private static Dialog shown(int button) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(button) != null) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void newDayCountsADayGivesBonusAndAsksForAReview() {
		Host.prefs().edit().putInt("log", 3).commit();
		lastPlayedYesterday();
		host = Host.start();
		// log 3 plus the new day gives 4.
		assertEquals(4, Host.prefs().getInt("log", 0));
		shown(R.id.dialogbutton).findViewById(R.id.dialogbutton).performClick();
		assertEquals("200まに", host.text(R.id.textView5));
		shown(R.id.revb3).findViewById(R.id.revb3).performClick();
		assertTrue(Host.prefs().getBoolean("revi", false));

		// 同じ日にもう一度ひらいても何も出ない
		host.close();
		// Clears the dialogs recorded during the first launch so old ones cannot satisfy the
		// checks.
		ShadowDialog.reset();
		host = Host.start();
		assertEquals(4, Host.prefs().getInt("log", 0));
		assertEquals(null, shown(R.id.dialogbutton));

		// レビューに答えたあとの新しい日は、ボーナスだけ
		host.close();
		lastPlayedYesterday();
		host = Host.start();
		assertEquals(5, Host.prefs().getInt("log", 0));
		assertTrue(shown(R.id.dialogbutton) != null);
		// revi was saved as true, so on this new day only the bonus shows and no review dialog
		// does.
		assertEquals(null, shown(R.id.revb1));
	}
}
