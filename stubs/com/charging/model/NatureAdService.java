// Stand-in for the charging SDK's install attribution (com.charging.model): keeps it in the log.
package com.charging.model;

import android.content.Context;
import android.util.Log;

/**
 * reportInstall() reports that an offer's package was installed.
 */
public final class NatureAdService {

    private NatureAdService() {
    }

    public static void reportInstall(Context context, String packageName, String ypidTag, String mpidTag) {
        Log.i("NatureAdService", "installed " + packageName);
    }
}
