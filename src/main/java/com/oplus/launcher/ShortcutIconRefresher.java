package com.oplus.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.BitmapUtils;

/**
 * Rebuilds the icons of direct children of the group that launch the given package, at the given
 * size.
 */
final class ShortcutIconRefresher implements Runnable {
    final int iconSize;
    final Launcher launcher;
    final String packageName;
    final ViewGroup group;

    ShortcutIconRefresher(Launcher launcher, String str, ViewGroup viewGroup, int i) {
        this.launcher = launcher;
        this.packageName = str;
        this.group = viewGroup;
        this.iconSize = i;
    }

    @Override
    public final void run() {
        // A null package leaves every icon as it is.
        if (this.packageName != null) {
            float scale;
            int childCount = this.group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = this.group.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
                    Intent intent = shortcutInfo.intent;
                    // Children without an intent or a component are skipped.
                    if (intent != null && intent.getComponent() != null && intent.getComponent().getPackageName().equals(this.packageName)) {
                        BubbleTextView bubbleTextView = (BubbleTextView) child;
                        // Container -100 uses the desktop icon scale, -101 the dock scale, and any
                        // other container 1.0.
                        if (shortcutInfo.container == -100) {
                            scale = SettingsPrefs.getDesktopIconScale(this.launcher);
                        } else if (shortcutInfo.container == -101) {
                            scale = SettingsPrefs.getDockIconScale(this.launcher);
                        } else {
                            scale = 1.0f;
                        }
                        // The same scale is applied twice: first to the raw bitmap, then passed to
                        // createIcon with the target size.
                        Bitmap bitmap = BitmapUtils.scaleBitmap(shortcutInfo.getIcon(this.launcher.iconCache), scale);
                        Bitmap icon = IconUtils.createIcon(this.launcher, bitmap, this.iconSize, scale);
                        bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(icon), null, null);
                    }
                }
            }
        }
    }
}
