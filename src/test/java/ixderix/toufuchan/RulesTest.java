/*
 * Tests the evolution table in Shinka and the clamping and star display in Points directly, with
 * no activity. shinka builds a Shinka, sets the three stats and putCount, and asks for the next
 * form from a given one. Results are checked at the edges the rules depend on, such as ties,
 * thresholds of 30 and 80, and forms with no next entry.
 */
package ixderix.toufuchan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 進化 (Shinka) と能力 (Points) のきまり。 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Parameters follow setThreePoint's order: aijyo, seiketu, manpuku, then putCount.
	 */
	private static int shinka(int form, int aijyo, int seiketu, int manpuku, int putCount) {
		Shinka sk = new Shinka();
		sk.setThreePoint(aijyo, seiketu, manpuku, putCount);
		return sk.shinka(form);
	}

	/** まめさんは、ひとつだけ一番高い能力の形になり、同点なら3になる。 */
	@Test
	public void firstFormFollowsTheStrictLeader() {
		assertEquals(1, shinka(0, 50, 10, 10, 0));
		assertEquals(2, shinka(0, 10, 50, 10, 0));
		assertEquals(3, shinka(0, 10, 10, 50, 0));
		// Aijyo and seiketu tie at 50, so there is no single leader and the result is 3.
		assertEquals(3, shinka(0, 50, 50, 10, 0));
	}

	/** 空腹は他の能力より先に見るが、こしみの (15) は putCount が先。 */
	@Test
	public void hungerComesFirstUnlessTheFormSaysOtherwise() {
		// From form 27 with all stats at 100 the result is 4, but manpuku at 9 gives 12, showing
		// hunger is checked before the other stats.
		assertEquals(4, shinka(27, 100, 100, 100, 101));
		assertEquals(12, shinka(27, 100, 100, 9, 101));
		// From form 15, putCount 9 gives 27 and putCount 10 gives 12, so putCount decides before
		// hunger there.
		assertEquals(27, shinka(15, 0, 0, 0, 9));
		assertEquals(12, shinka(15, 0, 0, 1, 10));
		// シンデル (13) はおなかが80に届かなければ終わり
		assertEquals(99, shinka(13, 200, 200, 79, 0));
		assertEquals(6, shinka(13, 200, 100, 80, 0));
	}

	/** みゅどん (9) の4は、セイケツドが30より低いときだけ。 */
	@Test
	public void formNineNeedsLowSeiketuForFour() {
		assertEquals(4, shinka(9, 91, 29, 91, 301));
		// Seiketu 29 gives 4 and 30 gives 7, so the threshold is strictly below 30.
		assertEquals(7, shinka(9, 91, 30, 91, 301));
	}

	@Test
	public void lastFormsEndAndUnknownFormsGiveMinusOne() {
		assertEquals(99, shinka(4, 200, 200, 200, 1000));
		assertEquals(99, shinka(5, 200, 200, 200, 1000));
		assertEquals(99, shinka(11, 200, 200, 200, 1000));
		assertEquals(17, shinka(16, 0, 0, 0, 0));
		// Form 28 has no entry and gives -1, unlike the final forms, which give 99.
		assertEquals(-1, shinka(28, 0, 0, 0, 0));
	}

	/** 能力は200で止まり、0より下がらず、知らない番号は何も変えない。 */
	@Test
	public void statsStayBetweenZeroAndTwoHundred() {
		// Stats are aizyou, manpuku, seiketu: 190 + 20 stops at 200, 5 − 101 stops at 0, 100 + 100
		// reaches 200, and index 3 changes nothing.
		Points p = new Points(190, 5, 100);
		p.plusPoint(0, 20);
		p.mainasu(1, 101);
		p.plusPoint(2, 100);
		p.plusPoint(3, 50);
		p.mainasu(3, 50);
		assertEquals(200, p.aizyou);
		assertEquals(0, p.manpuku);
		assertEquals(200, p.seiketu);
	}

	/** 星は20ごとに1つふえ、200で MAX。 */
	@Test
	public void starsStepEveryTwentyUpToMax() {
		TextView a = new TextView(RuntimeEnvironment.getApplication());
		TextView b = new TextView(RuntimeEnvironment.getApplication());
		TextView c = new TextView(RuntimeEnvironment.getApplication());
		// 19 gives one star, 20 gives two, and 199 gives five, matching the 20-point steps with
		// 200 shown as MAX.
		new Points(19, 20, 199).setSt(a, b, c);
		assertEquals("アイジョウド:☆", a.getText().toString());
		assertEquals("マンプクド:☆☆", b.getText().toString());
		assertEquals("セイケツド:☆☆☆☆☆", c.getText().toString());
	}
}
