/*
 * Reacts to the debug-mode switch of the about screen. Switching it on enables DebugLog if it is
 * off and shows a notice dialog, which DebugNoticeDismissClickListener closes. It then logs each
 * activity in the launcher category found on the device. Switching it off while logging is enabled
 * starts a SEND intent that carries the version details and the log file. Every new value is
 * accepted.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.debug.DebugLog;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;

import java.io.File;
import java.util.List;

final class DebugModeChangeListener implements Preference.OnPreferenceChangeListener {
    final AboutPreFragment fragment;

    DebugModeChangeListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object debugModeValue) {
        SettingsActivity.trackPreferenceChange(preference, debugModeValue);
        // The new value must be a Boolean, or this cast throws.
        if (((Boolean) debugModeValue).booleanValue()) {
            // The notice is shown only when logging was off, so turning the switch on again does
            // not stack dialogs.
            if (!DebugLog.isEnabled()) {
                DebugLog.enable(this.fragment.getActivity());
                DialogBuilder noticeDialog = new DialogBuilder(this.fragment.getActivity());
                noticeDialog.setTitle(R.string.pref_help_to_debug_title)
                        .setMessage(R.string.debug_notice_msg)
                        .setPositiveButton(R.string.confirm, new DebugNoticeDismissClickListener(this, noticeDialog)).show();
            }
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            PackageManager pm = null;
            List apps = null;
            // A failing package query is swallowed and leaves apps null, which the check below
            // turns into skipping the listing.
            try {
                pm = this.fragment.mContext.getPackageManager();
                apps = pm.queryIntentActivities(intent, 0);
            } catch (Exception e) {
            }
            if (pm != null && apps != null) {
                int count = apps.size();
                for (int i = 0; i < count; i++) {
                    ResolveInfo info = (ResolveInfo) apps.get(i);
                    Slog.log("Allapps", "Allapp___name=" + info.activityInfo.loadLabel(pm).toString()
                            + ", class=" + info.activityInfo.name + ", pkg=" + info.activityInfo.packageName);
                }
            }
        } else if (DebugLog.isEnabled()) {
            String logPath = DebugLog.getLogFilePath();
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] receivers = new String[]{"support@launcher.example"};
            // With version name 1.2 and code 15, the subject ends in (1.2_15).
            String subject = " KK Launcher debug log (" + LauncherUtils.getVersionName(this.fragment.getActivity()) + "_" + LauncherUtils.getVersionCode(this.fragment.getActivity()) + ")";
            emailIntent.putExtra("android.intent.extra.EMAIL", receivers);
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            emailIntent.putExtra("android.intent.extra.TEXT", "");
            // The log is attached as a file URI only when DebugLog reports a path; otherwise the
            // message has no attachment.
            if (logPath != null) {
                emailIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(logPath)));
            }
            emailIntent.setType("plain/text");
            // If no activity can handle the intent, the exception is swallowed and the change is
            // still accepted.
            try {
                this.fragment.startActivity(emailIntent);
            } catch (Exception ex) {
            }
        }
        return true;
    }
}
