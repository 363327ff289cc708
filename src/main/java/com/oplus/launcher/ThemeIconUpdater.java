/*
 * Redraws the icon of each shortcut in the container whose intent targets one component.
 * LauncherActions.splitComponentKey splits the key into a package part and a class part. Each
 * direct child tagged ShortcutInfo whose intent component matches both parts has its top drawable
 * rebuilt from the icon cache, scaled for its placement and by the global icon scale. A null key,
 * or one that splits into fewer than two parts, changes nothing.
 */
package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.LauncherActions;

final class ThemeIconUpdater implements Runnable {
    final Launcher launcher;
    final String componentKey;
    final ViewGroup container;
    /**
     * Passed to IconUtils.createSizedIconBitmap as its int argument.
     */
    final int badgeSize;

    ThemeIconUpdater(Launcher launcher, String componentKey, ViewGroup layout, int badgeSize) {
        this.launcher = launcher;
        this.componentKey = componentKey;
        this.container = layout;
        this.badgeSize = badgeSize;
    }

    @Override
    public void run() {
        if (this.componentKey != null) {
            String[] parts = LauncherActions.splitComponentKey(this.componentKey);
            // Only the first two parts are used; any further parts are ignored.
            if (parts.length >= 2) {
                String packageName = parts[0];
                String className = parts[1];
                int childCount = this.container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = this.container.getChildAt(i);
                    Object tag = childAt.getTag();
                    if (tag instanceof ShortcutInfo) {
                        ShortcutInfo appInfo = (ShortcutInfo) tag;
                        Intent intent = appInfo.intent;
                        // Shortcuts with no intent, or whose intent names no explicit component,
                        // are skipped.
                        if (intent != null) {
                            ComponentName component = intent.getComponent();
                            // Both names must match exactly, and the loop does not stop at the
                            // first match, so every shortcut for this component is redrawn.
                            if (component != null && component.getPackageName().equals(packageName) && component.getClassName().equals(className)) {
                                // The cast throws if a matching child is not a BubbleTextView.
                                BubbleTextView bubbleTextView = (BubbleTextView) childAt;
                                // Icons placed on the desktop use the workspace icon scale.
                                float scale = appInfo.container == -100 ? SettingsPrefs.getWorkspaceIconScale(this.launcher) : 1.0f;
                                // Example: on the desktop with workspace scale 0.9 and icon scale
                                // 1.1, the bitmap is scaled by 0.9 and createSizedIconBitmap gets
                                // 0.99; elsewhere the bitmap keeps scale 1.0.
                                Bitmap iconBitmap = BitmapUtils.scale(appInfo.getIcon(this.launcher.iconCache), scale);
                                bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(IconUtils.createSizedIconBitmap(this.launcher, iconBitmap, this.badgeSize, scale * SettingsPrefs.getIconScale(this.launcher))), null, null);
                            }
                        }
                    }
                }
            }
        }
    }
}
