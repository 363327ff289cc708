/*
 * Handles the button of a set-default-home dialog. It dismisses the dialog, enables the HomeReset
 * component, launches a HOME intent and reports through StatsReporter whether that launch worked.
 * On failure the component setting is switched back and the device model is logged as a separate
 * event.
 */
package com.oplus.launcher.setting.pref;

import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.sub.HomeReset;

final class SetDefaultHomeClickListener implements View.OnClickListener {
    final android.content.Context context;
    final com.oplus.launcher.dialog.DialogBuilder dialog;

    SetDefaultHomeClickListener(com.oplus.launcher.dialog.DialogBuilder dialog, android.content.Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public final void onClick(View view) {
        String phoneModel;
        this.dialog.dismiss();

        // Enable HomeReset and open the home chooser; disable it again if that fails.
        android.content.pm.PackageManager packageManager = this.context.getPackageManager();
        android.content.ComponentName newHome = new android.content.ComponentName(this.context, HomeReset.class);
        packageManager.setComponentEnabledSetting(newHome, 1, 1);

        android.content.Intent homeIntent = new android.content.Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        // When SettingsActivity.useSystemResolver is true, the intent is pinned to the platform's
        // ResolverActivity instead of leaving the choice of handler open.
        if(SettingsActivity.useSystemResolver(this.context)) {
            homeIntent.setComponent(new android.content.ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }

        homeIntent.addFlags(0x10000000);
        try {
            this.context.startActivity(homeIntent);
            StatsReporter.reportEventType(this.context, "new_popup_set_default_para", "can");
        }
        catch(Exception e) {
            StatsReporter.reportEventType(this.context, "new_popup_set_default_para", "cannot");
            // The failure event carries Build.MODEL as its value, so failed launches can be
            // grouped by device.
            phoneModel = android.os.Build.MODEL;
            StatsReporter.reportEventType(this.context, "new_cannot_popup_set_default_para", phoneModel);
            packageManager.setComponentEnabledSetting(newHome, 2, 1);
        }
    }
}
