/*
 * Covers the shop and the status screen. The shop test seeds 33 mani, opens the shop grid, and
 * buys through the grid and okbutton, checking toasts, the mani label and saved item counts. The
 * status test seeds the three stats and checks the name, description and star rows, then closes
 * the panel.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ジョブ4 (ショップ) とジョブ8 (ステータス)。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Surface.class)
public class MenuTest {
	Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	/** 値段より多くのまにがあるときだけ買える。 */
	@Test
	public void shopSellsOnlyWhenManiIsAboveThePrice() {
		Host.prefs().edit().putInt("mani", 33).commit();
		host = Host.start();
		host.click(R.id.button3);
		ListAdapter grid = ((GridView) host.activity.findViewById(R.id.gridView1)).getAdapter();
		// The shop grid lists 17 items, and each title joins the item name and price with a
		// newline.
		assertEquals(17, grid.getCount());
		assertEquals("安い餌\n3まに", ((MainActivity.BindData) grid.getItem(0)).title);

		// 33 mani buys the first item at 3, leaving 30 and one owned.
		buy(0);
		assertEquals("買った", ShadowToast.getTextOfLatestToast());
		assertEquals("30まに", host.text(R.id.textView5));
		assertEquals(1, Host.prefs().getInt("安い餌", 0));

		// At 30 mani the second item is refused, so both the label and the saved count stay as
		// they were.
		buy(1);
		assertEquals("まにが足りない！", ShadowToast.getTextOfLatestToast());
		assertEquals("30まに", host.text(R.id.textView5));
		assertEquals(0, Host.prefs().getInt("普通の餌", 0));
	}

	private void buy(int position) {
		host.click(R.id.button3);
		((GridView) host.activity.findViewById(R.id.gridView1)).performItemClick(null, position, 0);
		// Reading okbutton checks that the panel opened in buy mode before it is pressed.
		assertEquals("かう", host.text(R.id.okbutton));
		host.click(R.id.okbutton);
	}

	@Test
	public void statusShowsNameDescriptionAndStars() {
		// 65 gives four stars, 200 shows MAX, and 0 gives no stars, covering a middle value, the
		// cap and the floor.
		Host.prefs().edit().putInt("aijyou", 65).putInt("manpuku", 200).putInt("seiketu", 0).commit();
		host = Host.start();
		host.click(R.id.button1);
		assertEquals(" ☆まめさん", host.text(R.id.toufuname));
		assertEquals(" ☆" + host.activity.getString(R.string.setumei0), host.text(R.id.toufusetumei));
		assertEquals("アイジョウド:☆☆☆☆", host.text(R.id.st1));
		assertEquals("マンプクド:MAX", host.text(R.id.st2));
		assertEquals("セイケツド:", host.text(R.id.st3));
		host.click(R.id.button6);
		// button6 closes the status panel, which removes its views, so toufuname is no longer
		// found.
		assertNull(host.activity.findViewById(R.id.toufuname));
	}
}
