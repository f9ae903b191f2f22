package com.guohead.sdk;

import android.content.Context;

/**
 * Stand-in for the Guohe ad SDK's manager. The stand-in banner holds nothing, so there is nothing
 * to let go of when the app closes.
 */
public class GuoheAdManager {

	public static void finish(Context context) {
	}
}
