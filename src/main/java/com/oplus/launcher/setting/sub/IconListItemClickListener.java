/*
 * Handles a row click in the list view of an IconListPreference dialog, following the same rules
 * as IconListDialogClickListener. A locked prime entry is ignored, and any other click sets
 * selectedIndex, calls the preference's onClick and dismisses the DialogBuilder.
 */
package com.oplus.launcher.setting.sub;

import android.view.View;
import android.widget.AdapterView;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.LauncherUtils;

final class IconListItemClickListener implements AdapterView.OnItemClickListener {
    final IconListPreference preference;
    final DialogBuilder dialogBuilder;

    IconListItemClickListener(final IconListPreference preference1, final DialogBuilder dialogBuilder1) {
        preference = preference1;
        dialogBuilder = dialogBuilder1;
    }

    public final void onItemClick(final AdapterView adapter, final View view, final int which, final long id) {
        String key;
        if (preference.primeLockEnabled) {
            if (!(preference.primeTags == null) && !(preference.primeTags[which] == null) && preference.primeTags[which].equals("isPrime")) {
                // With primeLockEnabled, only rows tagged isPrime are checked. The lock key joins
                // the preference key and the entry value, so key theme with value dark is looked
                // up as themedark.
                key = preference.getKey() + String.valueOf(preference.entryValues[which]);
                // A locked prime entry cannot be selected.
                if (LauncherUtils.isLocked(preference.getContext(), key)) {
                    return;
                }
            }
        } else if (preference.primeTags != null && "isPrime".equals(preference.primeTags[which])
                && preference.entries != null && !preference.entries[which].toString().isEmpty()) {
            LauncherSetting.onPrimeItemSelected(preference.getKey(), preference.entries[which].toString(), preference.getContext());
        }
        preference.selectedIndex = which;
        // Passes a null dialog because the click comes from the list view rather than from a
        // DialogInterface.
        preference.onClick(null, -1);
        dialogBuilder.dismiss();
    }
}
