// Stand-in for the charging SDK's install attribution (com.charging.util): keeps it in the log.
package com.charging.util;

import android.content.Context;
import android.util.Log;

/**
 * reportInstall() reports that an offer's package was installed.
 */
public final class PreLoadService {

    private PreLoadService() {
    }

    public static void reportInstall(Context context, String packageName, String ypidTag, String mpidTag) {
        Log.i("PreLoadService", "installed " + packageName);
    }
}
