/*
 * Uses items from the inventory and checks their effect on stats, the countdown, and the current
 * form. Item counts are seeded in preferences before start, Host.use opens the owned-items list
 * and confirms one, and spent waits until the saved count for that item reaches zero. The net test
 * accepts either a catch or an escape, since both are allowed outcomes and either one must use up
 * the net.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ジョブ5: アイテムをつかう。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class ItemTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * The default -1 keeps a missing key from passing as a spent item; only a saved 0 ends the
	 * wait.
	 */
	private void spent(String item) {
		Host.until(() -> Host.prefs().getInt(item, -1) == 0);
	}

	@Test
	public void foodJarashiAndFabEachRaiseTheirStat() {
		Host.prefs().edit().putInt("安い餌", 1).putInt("豆腐じゃらし", 1).putInt("ファフリーズ", 1).commit();
		host = Host.start();
		// Position 0 each time: the test expects that once an item is spent, the next unspent one
		// is at the top of the list.
		host.use(0);
		spent("安い餌");
		host.use(0);
		spent("豆腐じゃらし");
		host.use(0);
		spent("ファフリーズ");
		// Opening the status screen writes the three star rows read below.
		host.click(R.id.button1);
		assertEquals("アイジョウド:☆", host.text(R.id.st1));
		assertEquals("マンプクド:☆", host.text(R.id.st2));
		assertEquals("セイケツド:☆", host.text(R.id.st3));
	}

	/** 網はつかまえるか逃げられるかのどちらかで、どちらでも1つへる。 */
	@Test
	public void netCatchesOrLosesTheToufu() {
		Host.prefs().edit().putInt("網", 1).commit();
		host = Host.start();
		host.throwNet();
		assertEquals(0, Host.prefs().getInt("網", -1));
		String said = host.text(R.id.fukidashitext);
		int caught = Host.prefs().getInt("myまめさん", 0);
		// Either a catch with myまめさん at 1 or an escape with it at 0; the failure message shows
		// what was said.
		assertTrue(said, said.equals("まめさんを捕まえた☆") && caught == 1 || said.equals("まめさんは、逃げた。") && caught == 0);
		host.click(R.id.fukidashiback);
		assertEquals(1, Scene.scene);
	}

	/** リポミタンみぃは90分へらし、毒は180分ふやす。 */
	@Test
	public void ripomitanChangesTheCountdown() {
		// endtime 10,000,000 ms is 166 min 40 s; minus 90 min gives 76 minutes, and adding 180 min
		// gives 256.
		Host.prefs().edit().putInt("nowToufu", 1).putLong("endtime", 10000000)
				.putInt("リポミタンみぃ", 1).putInt("リポミタンみぃ（毒）", 1).commit();
		host = Host.start();
		host.use(0);
		spent("リポミタンみぃ");
		// idle lets the next tick redraw textView1 before the minutes are read.
		Host.idle();
		assertTrue(host.text(R.id.textView1), host.text(R.id.textView1).startsWith("76ふん"));
		host.use(0);
		spent("リポミタンみぃ（毒）");
		Host.idle();
		assertTrue(host.text(R.id.textView1), host.text(R.id.textView1).startsWith("256ふん"));
	}

	/** つかまえたとうふさんをつかうと、すぐにその形になる。 */
	@Test
	public void caughtCharacterHatchesTheToufuIntoIt() {
		Host.prefs().edit().putInt("myころもさん", 1).commit();
		host = Host.start();
		host.use(0);
		// Using a caught character shows the birth dialog at once, without waiting for the
		// countdown.
		assertTrue(host.shown(R.id.dialog));
		host.click(R.id.dialogok);
		Host.until(() -> host.shown(R.id.fukidashi));
		assertEquals("ころもさんに進化した☆", host.text(R.id.fukidashitext));
		// The caught character is used up, and the form is marked as known under its own name.
		assertEquals(0, Host.prefs().getInt("myころもさん", -1));
		assertTrue(Host.prefs().getBoolean("ころもさん", false));
		Host.idle();
		// The new form starts its own 150-minute countdown, shown after one tick as 149 minutes.
		assertTrue(host.text(R.id.textView1), host.text(R.id.textView1).startsWith("149ふん"));
	}
}
