/*
 * Plays the mini-game by opening it from the menu and hitting the toufu each time it shows above
 * its hole. Progress is read from the static Scene.comboCount and Scene.scene, and the result
 * dialog is checked for its art, its text colour and the saved hiScore. Because the game ends on
 * the first miss, a test that hits twice and then stops ends with a combo of 2.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ7: ミニゲーム。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class GameTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void hitsCountAsComboUntilOneIsMissed() {
		host = Host.start();
		host.click(R.id.button4);
		// button4 shows the game's start dialog and dok begins play; both clicks are needed before
		// any toufu appears.
		host.click(R.id.dok);
		hit(1);
		hit(2);
		// つぎのとうふさんはたたかない
		Host.until(() -> host.shown(R.id.dialog));
		assertEquals(R.drawable.hscores, host.dialogArt());
		assertEquals("2", host.text(R.id.dialogtext));
		// The text colour is compared as an ARGB int, checking the new-record style rather than
		// only the number.
		assertEquals(0xFF808000, ((TextView) host.activity.findViewById(R.id.dialogtext)).getCurrentTextColor());
		assertEquals(2, Host.prefs().getInt("hiScore", 0));
		host.click(R.id.dialogok);
		// Pressing OK must return to scene 1, and the combo of 2 is also added to mani, shown as
		// 2まに.
		assertEquals(1, Scene.scene);
		assertEquals("2まに", host.text(R.id.textView5));
	}

	/** 最高記録をこえなければ、ふつうの結果が出て記録はそのまま。 */
	@Test
	public void comboNotAboveTheBestShowsThePlainResult() {
		Host.prefs().edit().putInt("hiScore", 5).commit();
		host = Host.start();
		host.click(R.id.button4);
		host.click(R.id.dok);
		Host.until(() -> host.shown(R.id.dialog));
		assertEquals(R.drawable.end3, host.dialogArt());
		assertEquals("0", host.text(R.id.dialogtext));
		assertEquals(5, Host.prefs().getInt("hiScore", 0));
	}

	/** 見えているとうふさんをたたき、コンボが combo になるまで待つ。 */
	private void hit(int combo) {
		// One-element array so the lambda can hand the found position back out of Host.until.
		int[][] up = new int[1][];
		// The third value from at() is the drawn height; only a height above zero means part of
		// the toufu is above ground and can be hit.
		Host.until(() -> (up[0] = host.at("ch1")) != null && up[0][2] > 0);
		// Touches the middle of the visible part: x is offset 48 px from the left, y is half the
		// drawn height below the top.
		host.touch(MotionEvent.ACTION_DOWN, up[0][0] + 48, up[0][1] + up[0][2] / 2);
		Host.until(() -> Scene.comboCount == combo);
	}
}
