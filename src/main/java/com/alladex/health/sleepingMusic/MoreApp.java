/*
 * Declares no members, so it behaves exactly as a plain Activity.
 */
package com.alladex.health.sleepingMusic;

import android.app.Activity;

public class MoreApp extends Activity {
}
