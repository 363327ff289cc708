/*
 * Reacts to the debug-log switch. Turning it on enables DebugLog, shows a notice dialog if logging
 * was off, and writes every launcher-visible activity to the log; turning it off while logging is
 * active starts a SEND intent with the log file attached.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.debug.DebugLog;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;

import java.io.File;
import java.util.List;

final class DebugLogPreferenceListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DebugLogPreferenceListener(LauncherSetting launcherSetting) {
        setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.onPreferenceChanged(preference, obj);
        // The new value must be a Boolean; the cast throws on anything else.
        if (((Boolean) obj).booleanValue()) {
            // The notice appears only when logging goes from off to on, so switching on while
            // already enabled skips it and goes straight to the activity listing.
            if (!DebugLog.isEnabled()) {
                DebugLog.enable(setting);
                DialogBuilder cancelable = new DialogBuilder(setting);
                cancelable.setTitle(R.string.pref_help_to_debug_title).setMessage(R.string.debug_notice_msg).setPositiveButton(R.string.confirm, new DebugNoticeConfirmListener(this, cancelable)).show();
            }
            // Write every launchable activity to the debug log
            Intent queryIntent = new Intent("android.intent.action.MAIN", null);
            queryIntent.addCategory("android.intent.category.LAUNCHER");
            PackageManager pm = null;
            List<ResolveInfo> activityList = null;
            // If the package manager or the query throws, the exception is swallowed and nothing
            // is logged.
            try {
                pm = setting.getPackageManager();
                activityList = pm.queryIntentActivities(queryIntent, 0);
            } catch (Exception e) {
            }
            if (pm != null && activityList != null) {
                int size = activityList.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo info = (ResolveInfo) activityList.get(i);
                    String allappLog = "__name=" + info.activityInfo.loadLabel(pm).toString() + ", class=" + info.activityInfo.name + ", pkg=" + info.activityInfo.packageName;
                    Slog.log("Allapps", "Allapp_" + allappLog);
                }
            }
        } else if (DebugLog.isEnabled()) {
            // Send the collected log by e-mail
            String logPath = DebugLog.getLogFilePath();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] emails = {"feedback@launcher.example"};
            // The subject carries the version name and code joined by an underscore, e.g. name 2.1
            // and code 45 end it with (2.1_45).
            String pkgName = " KK Launcher debug log (" + LauncherUtils.getVersionName(setting) + "_" + LauncherUtils.getVersionCode(setting) + ")";
            intent.putExtra("android.intent.extra.EMAIL", emails);
            intent.putExtra("android.intent.extra.SUBJECT", pkgName);
            intent.putExtra("android.intent.extra.TEXT", "");
            // Without a log path the message is sent with no attachment.
            if (logPath != null) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(logPath)));
            }
            intent.setType("plain/text");
            // If no app can take the SEND intent, the failure is swallowed silently.
            try {
                setting.startActivity(intent);
            } catch (Exception e2) {
            }
        }
        // Returning true lets the preference store the new value whichever branch ran.
        return true;
    }
}
