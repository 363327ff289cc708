/*
 * Positive-button handler for the add-favorite dialog: it closes the dialog, then opens the app
 * chooser for a result, passing the current favorites parsed from the child view's extraStrings
 * and the favorite-app title.
 */
package com.oplus.slidingmenu;

import android.app.Activity;
import android.content.DialogInterface;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.util.LauncherUtils;

final class ChooseAppsClickListener implements DialogInterface.OnClickListener {
    final FavoriteAppsChildView chlidView;

    ChooseAppsClickListener(FavoriteAppsChildView chlidView) {
        this.chlidView = chlidView;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        // The Activity cast holds because the child view builds this dialog only when its context
        // is an Activity.
        ChoseAppsActivity.startForResult((Activity) this.chlidView.context, LauncherUtils.parsePackageList(this.chlidView.extraStrings), this.chlidView.context.getString(R.string.sidebar_favorite_app_title), 51);
    }
}
