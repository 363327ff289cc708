/*
 * Each qualifying child must be a BubbleTextView. Its top compound drawable is replaced by a
 * FastBitmapDrawable built from the icon cache. The icon is scaled once for where it is placed,
 * and IconUtils.createIconBitmap then receives that scale times the global icon scale, along with
 * the badge flag.
 */
package com.oplus.launcher;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.BitmapUtils;

/**
 * Rebuilds the icon of each direct child tagged ShortcutInfo whose intent is a theme intent. This
 * happens only when mode equals "THEME".
 */
final class ThemeIconRefresher implements Runnable {
    final Launcher launcher;
    final ViewGroup container;
    final String mode;
    /**
     * Passed to IconUtils.createIconBitmap as its boolean argument.
     */
    final boolean useBadge;

    ThemeIconRefresher(Launcher launcher, ViewGroup layout, String mode, boolean useBadge) {
        this.launcher = launcher;
        this.container = layout;
        this.mode = mode;
        this.useBadge = useBadge;
    }

    @Override
    public void run() {
        // Only direct children are visited; views nested deeper in the container are not.
        int childCount = this.container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.container.getChildAt(i);
            Object tag = childAt.getTag();
            if (tag instanceof ShortcutInfo) {
                ShortcutInfo appInfo = (ShortcutInfo) tag;
                // When mode is not "THEME", this test is false for every child, so the loop
                // changes nothing.
                if (TextUtils.equals(this.mode, "THEME") ? Launcher.isThemeIntent(appInfo.intent) : false) {
                    // The cast throws if a child tagged ShortcutInfo is not a BubbleTextView.
                    BubbleTextView bubbleTextView = (BubbleTextView) childAt;
                    // Icons placed on the desktop use the workspace icon scale.
                    float scale = appInfo.container == -100 ? SettingsPrefs.getWorkspaceIconScale(this.launcher) : 1.0f;
                    // Example: on the desktop with workspace scale 0.9 and icon scale 1.1, the
                    // bitmap is scaled by 0.9 here and createIconBitmap gets 0.9 * 1.1 = 0.99;
                    // elsewhere it gets 1.0 * 1.1.
                    Bitmap iconBitmap = BitmapUtils.scale(appInfo.getIcon(this.launcher.iconCache), scale);
                    bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(IconUtils.createIconBitmap(this.launcher, iconBitmap, this.useBadge, scale * SettingsPrefs.getIconScale(this.launcher))), null, null);
                }
            }
        }
    }
}
