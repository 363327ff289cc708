/*
 * Click handler that only dismisses the dialog of the DialogBuilder passed in; it does not finish
 * KKStoreTabHostActivity or change its tabs.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class TabHostBackClickListener implements View.OnClickListener {
    final KKStoreTabHostActivity activity;
    final DialogBuilder controller;

    TabHostBackClickListener(KKStoreTabHostActivity kKStoreTabHostActivity, DialogBuilder dialogBuilder) {
        this.activity = kKStoreTabHostActivity;
        this.controller = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.controller.dismiss();
    }
}
