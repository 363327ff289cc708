/*
 * Click listener that closes the MaterialListPreference dialog through its dialogBuilder field and
 * calls nothing else on the preference.
 */
package com.oplus.launcher.setting.sub;

import android.view.View;

final class MaterialListClickListener implements android.view.View.OnClickListener
{

    final MaterialListPreference preference;

    MaterialListClickListener(MaterialListPreference materiallistpreference)
    {
        preference = materiallistpreference;
    }

    public final void onClick(View view)
    {
        preference.dialogBuilder.dismiss();
    }
}
