/*
 * Launches the app as a launcher would and checks the splash screen's four controls. Start opens
 * ChooseActivity and finishes; help opens HelpActivity and stays open; more apps views STORE;
 * share offers a chooser whose text ends with STORE. Each test calls launch for a fresh splash and
 * tap to click a view and read the intent it started.
 */
package draririo.xray.scanner.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * The more-apps intent's data must equal this link, and the share text must end with it.
	 */
	static final String STORE = "https://play.google.com/store/apps/developer?id=ExampleStudio";

	// starts the app as a phone's launcher does: through the manifest's MAIN/LAUNCHER entry
	private static Activity launch() throws Exception {
		// Resolves the manifest's launch entry, so every test fails if SplashActivity is not the
		// launcher activity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("draririo.xray.scanner.prank.free");
		// The class is loaded by name from the resolved component and built with the launch intent
		// itself.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(main, launcher).setup().get();
	}

	private Intent tap(Activity splash, int id) {
		splash.findViewById(id).performClick();
		// Returns null when the click started nothing.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void launchShowsTheSplashScreen() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof SplashActivity);
		// isShown needs the view and every ancestor to be visible, not just the view itself.
		for (int id : new int[] {R.id.taptostart, R.id.help, R.id.moreapps_button, R.id.share_button})
			assertTrue(splash.findViewById(id).isShown());
	}

	@Test
	public void startOpensTheChooserAndFinishes() throws Exception {
		Activity splash = launch();
		assertEquals(ChooseActivity.class.getName(), tap(splash, R.id.taptostart).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void helpShowsHowToUseTheAppAndBackReturns() throws Exception {
		Activity splash = launch();
		Intent next = tap(splash, R.id.help);
		// Help leaves the splash open, so back from help returns there.
		assertFalse(splash.isFinishing());
		Activity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
		// The help layout's root must be the TextView, found as child 0 of the content frame.
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.help_text), text.getText().toString());
		assertTrue(text.isShown());
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}

	@Test
	public void moreAppsOpensTheStorePage() throws Exception {
		Intent view = tap(launch(), R.id.moreapps_button);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE, view.getDataString());
	}

	@Test
	public void shareOffersAChooserForTheText() throws Exception {
		Intent chooser = tap(launch(), R.id.share_button);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Checks both the chooser's title and the plain-text send intent it wraps.
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("X-Ray Scanner Prank", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
	}
}
