// Stand-in for the AdBuddiz ad SDK, which no registry here serves: it reaches no ad network. After a
// publisher key, cacheAds makes one ad ready; showAd tells the delegate it was shown, then hidden.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {
	private static String publisherKey;
	private static boolean ready;
	private static AdBuddizDelegate delegate;

	public static void setLogLevel(AdBuddizLogLevel level) {
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		ready = publisherKey != null;
	}

	public static void setDelegate(AdBuddizDelegate adDelegate) {
		delegate = adDelegate;
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return ready;
	}

	public static void showAd(Activity activity) {
		ready = false;
		if (delegate != null) {
			delegate.didShowAd();
			delegate.didHideAd();
		}
	}

	public static void onDestroy() {
		delegate = null;
	}
}
