// Stand-in for AppJolt's Winback ad SDK, which is not served as a plain jar: it shows no EULA and does nothing else.
package com.appjolt.winback;

import android.app.Activity;

public class Winback {

	public static void showEULA(Activity activity) {
	}
}
