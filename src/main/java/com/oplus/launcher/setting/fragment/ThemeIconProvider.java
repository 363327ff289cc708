/*
 * Preview callback that gives the theme preference an icon: the current theme package's app icon,
 * or the launcher's own home icon for built-in themes. It always reports that the preview can be
 * shown.
 */
package com.oplus.launcher.setting.fragment;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.PreviewCallback;

final class ThemeIconProvider implements PreviewCallback {
    final ThemePreFragment fragment;

    ThemeIconProvider(ThemePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canShow() {
        // A new image view is made on each call and handed to the preference as its widget view.
        ImageView imageView = new ImageView(fragment.mContext);
        String themePackageName = SettingsPrefs.getThemePackageName(fragment.mContext);
        try {
            // Built-in themes use the launcher's own icon
            if (!TextUtils.equals(themePackageName, "com.oplus.launcher.androidL") &&
                    !TextUtils.equals(themePackageName, "com.oplus.launcher.androidN_1") &&
                    !TextUtils.equals(themePackageName, "com.oplus.launcher.androidS8") &&
                    !TextUtils.equals(themePackageName, "com.oplus.launcher.androidS8.unity") &&
                    !TextUtils.equals(themePackageName, "native") &&
                    !TextUtils.equals(themePackageName, "com.oplus.launcher.colortheme") &&
                    !TextUtils.equals(themePackageName, "com.oplus.launcher")) {
                // Any other theme name is treated as an installed package, and its application
                // icon is loaded from the package manager.
                imageView.setImageDrawable(fragment.mContext.getPackageManager().getApplicationIcon(themePackageName));
            } else {
                imageView.setImageResource(R.mipmap.ic_launcher_home);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If that package is not installed, the exception is logged and the image view is
            // still attached, without an image.
            e.printStackTrace();
        }
        fragment.themePreference.setWidgetView(imageView);
        // Returns true on every path, including when no icon could be loaded.
        return true;
    }
}
