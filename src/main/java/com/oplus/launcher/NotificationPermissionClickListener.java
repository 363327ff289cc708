/*
 * Keeps the show-notification preference in step with the accessibility service. When the box is
 * checked but the service named by the component string is not enabled, it shows a yes/no dialog
 * and unchecks the box. When the box is unchecked, it stops the service.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.accessibility.NotificationAccessibilityService;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.NotificationUtils;

final class NotificationPermissionClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  NotificationPermissionClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    if (setting.showNotificationPref.isChecked())
    {
      if (!NotificationUtils.isAccessibilityServiceEnabled(setting, "com.launcher.o.plus/com.oplus.accessibility.NotificationAccessibilityService"))
      {
        DialogBuilder dialog = new DialogBuilder(setting);
        // The yes handler is built with both the setting and this dialog; no passes null as its
        // listener.
        dialog.setTitle(R.string.pref_desktop_show_notification_title).setMessage(R.string.pref_desktop_show_notification_content).setPositiveButton(R.string.yes, new OpenAccessibilityClickListener(setting, dialog)).setNegativeButton(R.string.no, null).show();
        // The box is unchecked right after show() returns, without waiting for the user's answer,
        // so it reads unchecked while the dialog is open.
        setting.showNotificationPref.setChecked(false);
      }
    }
    else {
      try
      {
        // Exceptions from stopping are ignored, so the click still returns false.
        NotificationAccessibilityService.stop(setting);
      }
      catch (Exception e) {}
    }
    return false;
  }
}
