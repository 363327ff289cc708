/*
 * Button handler that closes its dialog, enables the HomeReset component through the
 * PackageManager and starts a MAIN intent in the HOME category. The intent is aimed at the
 * platform ResolverActivity when LauncherSetting.shouldUseResolver says so.
 */
package com.oplus.launcher.setting.pref;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.sub.HomeReset;

final class HomeResetClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final Context context;

    HomeResetClickListener(DialogBuilder dialogBuilder, Context context) {
        this.dialog = dialogBuilder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ComponentName componentName = new ComponentName(this.context, HomeReset.class);
        PackageManager packageManager = this.context.getPackageManager();
        // HomeReset is enabled before the start, so it is in place when the HOME intent is
        // resolved.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        if (LauncherSetting.shouldUseResolver(this.context)) {
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }
        // A new task, so the start works from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (Exception e) {
            // If the start throws, the component's setting is changed again, to state 2, so a
            // failed start does not keep the setting made above.
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
        }
    }
}
