/*
 * Stops the notification accessibility service when setting.notificationAccessPref is unchecked at
 * click time, and ignores any exception from stopping. A checked box triggers nothing more, and
 * false leaves the click unhandled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.accessibility.NotificationAccessibilityService;

final class NotificationAccessClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  NotificationAccessClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    if (!setting.notificationAccessPref.isChecked())
    {
      try
      {
        NotificationAccessibilityService.stop(setting);
      }
      catch (Exception e) {}
    }
    return false;
  }
}
