/*
 * Confirmation screen for applying an icon theme. onCreate reads the theme package, a display name
 * and a style from the launching intent and shows a dialog whose buttons use ApplyCancelListener
 * and ApplyConfirmListener. applyTheme posts a ThemeApplyTask only when a package was given, and
 * applyThemeWallpaper sets a wallpaper from that theme package's resources. Destroying the
 * activity kills its process.
 */
package com.oplus.launcher.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherApplication;
import com.oplus.launcher.util.LauncherUtils;

public class IconThemeApplyActivity extends Activity
{
    AlertDialog.Builder dialogBuilder;
    String packageName;
    String appName;
    private String style;

    private String readAppName(Intent intent) {
        String s = intent.getStringExtra("com.oplus.launcher.theme.EXTRA_NAME");
        // The name comes from the EXTRA_NAME extra, then the installed app's label, then an empty
        // string, so the method never returns null.
        if (s == null && packageName != null) {
            PackageManager packageManager = getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                s = packageManager.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return s == null ? "" : s;
    }

    // Sets the drawable named by the theme package's "theme_wallpaper" string as wallpaper
    static void applyThemeWallpaper(IconThemeApplyActivity activity, String themePackage) {
        try {
            // Resources are read through a package context of the theme. The string named
            // theme_wallpaper holds a drawable name, which is then looked up as a drawable. A zero
            // id at either step sets nothing, and failures such as a missing package are printed.
            Resources resources = activity.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int nameId = resources.getIdentifier("theme_wallpaper", "string", themePackage);
            if (nameId > 0) {
                int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable", themePackage);
                if (drawableId > 0) {
                    LauncherUtils.setWallpaper(LauncherApplication.getAppContext(), resources, drawableId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void applyTheme() {
        if (packageName != null) {
            // new Handler() binds to the calling thread's looper, so the task runs later on that
            // thread rather than inside this call.
            new Handler().post(new ThemeApplyTask(this));
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without an intent, packageName stays null, so applyTheme does nothing.
        if( intent != null)
        {
            packageName = intent.getStringExtra("com.oplus.launcher.theme.EXTRA_PKG");
            appName = readAppName(intent);
            style = intent.getStringExtra("com.oplus.launcher.theme.EXTRA_STYLE");
        }
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.icon_theme_apply_dialog_title);
        dialogBuilder.setMessage(getString(R.string.icon_theme_apply_dialog_msg, appName));
        dialogBuilder.setNegativeButton(R.string.cancel, new ApplyCancelListener(this));
        dialogBuilder.setPositiveButton(R.string.confirm, new ApplyConfirmListener(this));
        dialogBuilder.show();
    }

    protected void onDestroy()
    {
        // killProcess ends this whole process, not just the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    protected void onPause()
    {
        super.onPause();
        com.b.a.b.a(this);
    }

    protected void onResume()
    {
        super.onResume();
        com.b.a.b.b(this);
    }
}
