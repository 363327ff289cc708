/*
 * Item listener for the MaterialListPreference dialog. It calls onClick(null, -1), writes the
 * tapped position into ListPreference's private mClickedDialogEntryIndex by reflection, then
 * dismisses the dialog.
 */
package com.oplus.launcher.setting.sub;

import android.preference.ListPreference;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;

final class MaterialListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final MaterialListPreference preference;

    MaterialListItemClickListener(MaterialListPreference materiallistpreference)
    {
        preference = materiallistpreference;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i1, long l2)
    {
        // This runs before the reflective write below, so at this point the field still holds the
        // index from before this tap.
        preference.onClick(null, -1);
        if (i1 >= 0 && preference.getEntryValues() != null)
        {
            try {
                Field field = ListPreference.class.getDeclaredField("mClickedDialogEntryIndex");
                field.setAccessible(true);
                field.set(preference, Integer.valueOf(i1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        preference.dialogBuilder.dismiss();
    }
}
