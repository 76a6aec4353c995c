/*
 * Starts MainActivity with a mani extra, as another app would, and checks that the amount is
 * added, confirmed in a dialog, and answered with RESULT_OK. The saved balance, the label, the
 * dialog message and the result code are each checked.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** ジョブ12: ほかのアプリからのまに。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class ManiGiftTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void maniExtraIsAddedConfirmedAndAnsweredOk() {
		// 5 already saved plus the 30 in the extra must give 35.
		Host.prefs().edit().putInt("mani", 5).commit();
		host = Host.start(new Intent().putExtra("mani", 30));
		assertEquals(35, Host.prefs().getInt("mani", 0));
		assertEquals("35まに", host.text(R.id.textView5));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("とうふたろうから30まに受け取った。", shadowOf(dialog).getMessage().toString());
		// Pressing the positive button is what sets the OK result and finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Activity.RESULT_OK, shadowOf(host.activity).getResultCode());
		assertTrue(host.activity.isFinishing());
	}
}
