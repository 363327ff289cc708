// Stand-in for the charging SDK's app opener (com.charging.helper): starts an installed app, or
// shows it in the store app.
package com.charging.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * open(packageName, source) starts the package's launcher activity when it is installed, else
 * opens its market:// page.
 */
public final class AppOpener {

    private static AppOpener instance;

    private final Context context;

    private AppOpener(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppOpener getInstance(Context context) {
        if (instance == null) {
            instance = new AppOpener(context);
        }
        return instance;
    }

    public void open(Object packageName, int source) {
        String pkg = String.valueOf(packageName);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("AppOpener", "cannot open " + pkg, e);
        }
    }
}
