/*
 * Receives the theme chosen in the picker opened by IconStyleClickListener. It logs the choice,
 * resets the icon when the launcher's own package is picked, and otherwise opens
 * ChangeIconSelectActivity with the theme's package name and label.
 */
package com.oplus.launcher;

import android.content.Intent;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.desktop.ChangeIconSelectActivity;
import com.oplus.launcher.theme.ThemeItem;
import com.oplus.launcher.theme.ThemeSelectListener;

final class ThemeIconPickListener implements ThemeSelectListener {
    final IconStyleClickListener parent;

    ThemeIconPickListener(IconStyleClickListener parent) {
        this.parent = parent;
    }

    @Override // com.oplus.launcher.theme.ThemeSelectListener
    public void onSelect(Object item) {
        ThemeItem info = (ThemeItem) item;
        String packageName = info.getPackageName();
        String label = info.getLabel();
        // A failed analytics report is ignored, so the pick goes on.
        try {
            StatsReporter.reportEventType(this.parent.owner.context, "Theme_EditIcon", label + " " + packageName);
        } catch (Exception e) {
        }
        if (packageName.equals("com.oplus.launcher")) {
            IconEditDialog.resetIcon(this.parent.owner);
            return;
        }
        Intent intent = new Intent(this.parent.owner.context, ChangeIconSelectActivity.class);
        intent.putExtra("package_name", info.getPackageName());
        intent.putExtra("app_name", info.getLabel());
        // The selection screen opens only from a Launcher context. From any other context the pick
        // is dropped.
        if (this.parent.owner.context instanceof Launcher) {
            this.parent.owner.context.startActivityForResult(intent, Launcher.REQUEST_PICK_ICON_PACK);
        }
    }
}
