/*
 * For each of the four body-part buttons, checks that a tap starts ScanActivity with the matching
 * "pic" key and finishes the chooser.
 */
package draririo.xray.scanner.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

	@Test
	public void eachBodyPartOpensItsScanAndFinishes() {
		// The two arrays are parallel: index i pairs a button id with the key it must send, so
		// index 2 pairs R.id.head with "head".
		int[] buttons = {R.id.left_hand, R.id.right_hand, R.id.head, R.id.chest};
		String[] pics = {"left", "right", "head", "chest"};
		for (int i = 0; i < buttons.length; i++) {
			// A fresh chooser is built for every button because each click finishes the one
			// before.
			Activity chooser = Robolectric.buildActivity(ChooseActivity.class).setup().get();
			chooser.findViewById(buttons[i]).performClick();
			Intent scan = shadowOf(chooser).getNextStartedActivity();
			assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
			assertEquals(pics[i], scan.getStringExtra("pic"));
			assertTrue(chooser.isFinishing());
		}
	}
}
