package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.SettingWidgetHost;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Unread counts: the apps whose icons show them (behind notification access), and WhatsApp's,
 * read from a widget the user picks (APPWIDGET_PICK, request 1110).
 */
public class NotificationPreFragment extends ProfileBaseFragment implements Preference.OnPreferenceChangeListener {
    SettingWidgetHost notificationListener;
    CheckBoxPreference whatsappCountPreference;

    /** The widget host that hands out the unread widget's id, started once. */
    final void ensureListenerStarted() {
        if (this.notificationListener == null) {
            this.notificationListener = new SettingWidgetHost(this.mContext);
            try {
                this.notificationListener.startListening();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_notification);
        Preference countPref = findPreference("pref_more_apps_count");
        if (countPref != null) {
            countPref.setOnPreferenceClickListener(new NotificationPrefClickListener(this));
        }
        this.whatsappCountPreference = (CheckBoxPreference) findPreference("pref_more_whatsapp_count");
        if (this.whatsappCountPreference != null) {
            this.whatsappCountPreference.setOnPreferenceChangeListener(this);
        }
    }

    /** Turning the WhatsApp count on asks for its widget; turning it off lets the widget go. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (((Boolean) newValue).booleanValue()) {
            DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
            dialogBuilder.setTitle(R.string.notice).setMessage(R.string.unread_tips_select_widget)
                    .setPositiveButton(R.string.unread_tips_next, new AppWidgetPickClickListener(this, dialogBuilder));
            dialogBuilder.getDialog().setOnCancelListener(new NotificationDialogCancelListener(this));
            dialogBuilder.show();
        } else {
            int appWidgetId = SettingsPrefs.getUnreadWidgetId(this.mContext);
            if (appWidgetId != -1) {
                ensureListenerStarted();
                this.notificationListener.deleteAppWidgetId(appWidgetId);
                SettingsPrefs.setUnreadWidgetId(this.mContext, -1);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1110) {
            return;
        }
        int appWidgetId = data != null ? data.getIntExtra("appWidgetId", -1) : -1;
        if (resultCode == Activity.RESULT_OK && appWidgetId != -1) {
            SettingsPrefs.setUnreadWidgetId(this.mContext, appWidgetId);
        } else {
            if (appWidgetId != -1 && this.notificationListener != null) {
                this.notificationListener.deleteAppWidgetId(appWidgetId);
            }
            if (this.whatsappCountPreference != null) {
                this.whatsappCountPreference.setChecked(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.notificationListener != null) {
            try {
                this.notificationListener.stopListening();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
}
