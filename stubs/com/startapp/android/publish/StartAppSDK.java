// Stand-in for the StartApp ad SDK, which is not served as a plain jar: it starts nothing and does nothing else.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
