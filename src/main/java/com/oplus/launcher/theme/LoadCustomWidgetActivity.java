/*
 * Declares an Activity subclass with no members of its own, so it behaves exactly as the framework
 * Activity does.
 */
package com.oplus.launcher.theme;

import android.app.Activity;

public class LoadCustomWidgetActivity  extends Activity {
}
