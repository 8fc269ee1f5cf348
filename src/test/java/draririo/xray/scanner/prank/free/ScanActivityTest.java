/*
 * Drives ScanActivity under Robolectric with a shadow accelerometer. It checks the picture chosen
 * by "pic", tilt-driven scrolling, sensor registration across pause and resume, and the
 * back-button dialog backed by the "rated" count in the "add" preferences. The helpers work as
 * follows: scan builds the activity, tilt sends one x-axis reading and lets 500 ms of main-looper
 * time pass, back presses back and fetches the newest dialog, and tap clicks a dialog button and
 * drains the looper. scan must run first, because it adds the sensor and sets controller.
 */
package draririo.xray.scanner.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	/**
	 * Added in scan before the activity is built; the pause and resume test shows the activity
	 * registers itself as a listener.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	/**
	 * Kept so a test can pause and resume the same activity it is tilting.
	 */
	private ActivityController<ScanActivity> controller;

	private ScanActivity scan(String pic) {
		shadowOf(sensors).addSensor(accelerometer);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("pic", pic);
		controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
		return controller.get();
	}

	/**
	 * Returns the scroll offset after one reading. The distance depends on how far the activity
	 * scrolls in 500 ms of looper time, so tests compare offsets rather than fixed numbers.
	 */
	private int tilt(ScanActivity scan, float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return scan.scrollview.getScrollY();
	}

	private AlertDialog back(ScanActivity scan) {
		scan.onBackPressed();
		// Gives null when back shows no dialog, which the skip test relies on.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the click's posted work, so started intents and finish become visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scanShowsTheChosenPictureAtScreenWidthWithTheScanBarRunning() {
		String[] pics = {"left", "right", "head", "chest"};
		int[] images = {R.drawable.xray_left, R.drawable.xray_right, R.drawable.xray_head, R.drawable.xray_cheast};
		for (int i = 0; i < pics.length; i++) {
			ScanActivity scan = scan(pics[i]);
			assertEquals(images[i], scan.image);
			ImageView xray = scan.findViewById(R.id.xray);
			// Every picture is expected as a 320 by 1280 bitmap on the test's default screen.
			assertEquals(320, ((BitmapDrawable) xray.getDrawable()).getBitmap().getWidth());
			assertEquals(1280, ((BitmapDrawable) xray.getDrawable()).getBitmap().getHeight());
			assertTrue(scan.findViewById(R.id.scanbar).getAnimation().hasStarted());
		}
	}

	@Test
	public void tiltScrollsThePictureBothWaysAndStopsBetweenAndResumes() {
		ScanActivity scan = scan("head");
		int down = tilt(scan, 5);
		assertTrue(down > 0);
		// Trace: 5 scrolls down, 0.5 leaves the offset at down, 5 moves on past down, and -5
		// brings it back up.
		assertEquals(down, tilt(scan, 0.5f));
		int again = tilt(scan, 5);
		assertTrue(again > down);
		int up = tilt(scan, -5);
		assertTrue(up < again);
	}

	@Test
	public void leavingTheScanStopsTheSensorAndScrollingUntilItResumes() {
		ScanActivity scan = scan("head");
		int down = tilt(scan, 5);
		controller.pause();
		// While paused the listener is gone, so the next tilt leaves the offset at down.
		assertFalse(shadowOf(sensors).hasListener(scan));
		assertEquals(down, tilt(scan, 5));
		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(scan));
		// After resume, one reading of 5 adds the same distance again: down plus down.
		assertEquals(2 * down, tilt(scan, 5));
	}

	@Test
	public void backRaisesTheCountAndLaterReturnsToTheSplashScreen() {
		ScanActivity scan = scan("left");
		AlertDialog dialog = back(scan);
		assertTrue(dialog.isShowing());
		// One back raises "rated" from 0 to 1 and shows the dialog; the negative button then
		// starts SplashActivity and finishes.
		assertEquals(1, scan.getSharedPreferences("add", Context.MODE_PRIVATE).getInt("rated", 0));
		tap(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(SplashActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void backGoesStraightToTheSplashScreenOnceTheCountPassesThree() {
		ScanActivity scan = scan("left");
		// With the count preset to 3, one more back still shows the dialog, while the next back
		// shows none, leaves the count at 4 and goes straight to SplashActivity.
		scan.getSharedPreferences("add", Context.MODE_PRIVATE).edit().putInt("rated", 3).commit();
		AlertDialog dialog = back(scan);
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		// Dismissing the dialog starts nothing.
		assertNull(shadowOf(scan).getNextStartedActivity());
		// Clears the recorded dialog so the null check sees only the second back.
		ShadowAlertDialog.reset();
		assertNull(back(scan));
		assertEquals(4, scan.getSharedPreferences("add", Context.MODE_PRIVATE).getInt("rated", 0));
		assertEquals(SplashActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void needsWorkOpensAnEmailToTheFeedbackAddress() {
		ScanActivity scan = scan("right");
		tap(back(scan), AlertDialog.BUTTON_NEUTRAL);
		Intent chooser = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent arrives wrapped in a chooser; only its first recipient is checked.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("feedback@developer.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(scan.isFinishing());
	}

	@Test
	public void loveItOpensThisAppsStorePage() {
		ScanActivity scan = scan("chest");
		tap(back(scan), AlertDialog.BUTTON_POSITIVE);
		Intent view = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=draririo.xray.scanner.prank.free", view.getDataString());
		// Unlike the other buttons, the positive one leaves the scan running.
		assertFalse(scan.isFinishing());
	}
}
