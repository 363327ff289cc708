/*
 * Button listener for the icon list dialog that only dismisses the DialogBuilder; onClick never
 * reads the stored preference, so no selection is applied.
 */
package com.oplus.launcher.setting.sub;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class IconListConfirmClickListener implements android.view.View.OnClickListener {
	final IconListPreference2 preference;
    final DialogBuilder dialog;
	IconListConfirmClickListener(IconListPreference2 preference, DialogBuilder dialog) {
		this.preference = preference;
        this.dialog = dialog;
	}

	public final void onClick(View view) {
        dialog.dismiss();
	}
}
