/*
 * The reverse side of the shortcut pair. If the alternate shortcut option is checked at click
 * time, the main shortcut option is unchecked and shouldCommit is called on it. The click is never
 * reported as handled.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class ShortcutUncheckClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  ShortcutUncheckClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    if ((setting.shortcutOptionPref != null) && (setting.alternateShortcutOptionPref.isChecked()))
    {
      setting.shortcutOptionPref.setChecked(false);
      setting.shortcutOptionPref.shouldCommit();
    }
    return false;
  }
}
