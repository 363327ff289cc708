/*
 * An empty activity that SetDefaultHomeClickListener enables before launching the HOME intent.
 */
package com.oplus.launcher.setting.sub;

import android.app.Activity;

public class HomeReset extends Activity {
    public HomeReset() {
        super();
    }
}
