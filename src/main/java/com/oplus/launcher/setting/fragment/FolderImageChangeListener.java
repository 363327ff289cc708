/*
 * Handles a change of folder image style. It records the change and clears any custom image set on
 * the fragment. For value 5, it also opens an image chooser whose result comes back to the
 * fragment with request code 1. It always returns true, so the new value is kept even when the
 * chooser fails to start.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class FolderImageChangeListener implements Preference.OnPreferenceChangeListener {
    final FolderPreFragment fragment;

    FolderImageChangeListener(FolderPreFragment folderPreFragment) {
        this.fragment = folderPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordChange(preference, newValue);
        // newValue must be a numeric string; any other value throws NumberFormatException out of
        // this listener.
        int over = Integer.parseInt((String) newValue);
        FolderPreFragment.clearCustomImageSet(this.fragment);
        if (over == 5) {
            SettingsPrefs.setFolderImageType(this.fragment.mContext, "1");
            SettingsPrefs.setFolderImageType(this.fragment.mContext, "5");
            try {
                Intent wishIntent = new Intent().setType("image/*");
                // Before KitKat the intent uses GET_CONTENT, and from KitKat on it uses PICK. Both
                // are filtered to the image MIME types.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    wishIntent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    wishIntent.setAction("android.intent.action.PICK");
                }
                // Any exception from starting the chooser, such as no matching activity, is
                // swallowed, so the preference change still goes through.
                this.fragment.startActivityForResult(Intent.createChooser(wishIntent, this.fragment.getString(R.string.folder_custom_select_title)), 1);
            } catch (Exception e) {
            }
        }
        return true;
    }
}
