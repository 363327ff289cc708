/*
 * Reacts to a folder style change. After the change hook and onFolderStyleChanged run, option 5
 * stores folder style "1" and then "5", and opens a chooser for any image, started for a result
 * with request code 1. Other options stop after onFolderStyleChanged.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ImagePickerChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting setting;

  ImagePickerChangeListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.onPreferenceChanged(preference, newValue);
    int option = Integer.parseInt((String)newValue);
    LauncherSetting.onFolderStyleChanged(setting);
    if (option == 5)
    {
      SettingsPrefs.setFolderStyle(setting, "1");
      SettingsPrefs.setFolderStyle(setting, "5");
      try
      {
        Intent intent = new Intent().setType("image/*");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
          intent.setAction("android.intent.action.GET_CONTENT");
        } else {
          intent.setAction("android.intent.action.PICK");
        }
        // If the chooser fails to launch, the catch swallows the error and the change is still
        // accepted with true.
        setting.startActivityForResult(Intent.createChooser(intent, setting.getString(R.string.folder_custom_select_title)), 1);
      }
      catch (Exception e) {}
    }
    return true;
  }
}
