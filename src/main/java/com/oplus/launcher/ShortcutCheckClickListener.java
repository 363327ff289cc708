/*
 * Keeps the shortcut option exclusive with its alternate. When setting.shortcutOptionPref is
 * checked after the click, the alternate, if present, is unchecked and shouldCommit is called on
 * it. The result of confirmShortcutOption then becomes the return value.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class ShortcutCheckClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  ShortcutCheckClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    // Stays false when the box is unchecked, so the click is left to default handling.
    boolean handled = false;
    LauncherSetting.onPreferenceClicked(preference);
    if (setting.shortcutOptionPref.isChecked())
    {
      if (setting.alternateShortcutOptionPref != null)
      {
        setting.alternateShortcutOptionPref.setChecked(false);
        setting.alternateShortcutOptionPref.shouldCommit();
      }
      handled = LauncherSetting.confirmShortcutOption(setting, setting.shortcutOptionPref);
    }
    return handled;
  }
}
