/*
 * Supplies the preview widget for the settings screen. When asked whether the preview can show, it
 * builds an ImageView holding the current theme package's icon and installs it on the screen's
 * preview preference.
 */
package com.oplus.launcher;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.PreviewCallback;

final class AppIconUpdater implements PreviewCallback {
    AppIconUpdater(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean canShow() {
        ImageView iv = new ImageView(setting);
        String pkg = SettingsPrefs.getThemePackage(setting);
        try {
            // The listed names, including the literal "native", all use the launcher's own home
            // icon. Any other name is looked up as an installed application's icon.
            if (TextUtils.equals(pkg, "com.oplus.launcher.androidL")
                    || TextUtils.equals(pkg, "com.oplus.launcher.androidN_1")
                    || TextUtils.equals(pkg, "com.oplus.launcher.androidS8")
                    || TextUtils.equals(pkg, "com.oplus.launcher.androidS8.unity")
                    || TextUtils.equals(pkg, "native")
                    || TextUtils.equals(pkg, "com.oplus.launcher.colortheme")
                    || TextUtils.equals(pkg, "com.oplus.launcher")) {
                iv.setImageResource(R.mipmap.ic_launcher_home);
            } else {
                iv.setImageDrawable(setting.getPackageManager().getApplicationIcon(pkg));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If that package is not installed, the view stays without an image, but it is still
            // set as the widget and true is still returned.
            e.printStackTrace();
        }
        setting.previewPreference.setWidgetView(iv);
        return true;
    }
}
