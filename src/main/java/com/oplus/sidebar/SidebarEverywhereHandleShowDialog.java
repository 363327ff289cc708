/*
 * Activity with no members of its own; it keeps the platform Activity defaults.
 */
package com.oplus.sidebar;

import android.app.Activity;

public class SidebarEverywhereHandleShowDialog extends Activity {
}
