/*
 * Cancel button handler for the custom item picker: it returns RESULT_CANCELED to the caller and
 * closes the screen without saving.
 */
package com.oplus.launcher.hide;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ChoseCustomItemActivity owner;

    CancelClickListener(ChoseCustomItemActivity chose) {
        owner = chose;
    }

    @Override
    public final void onClick(View view) {
        owner.setResult(ChoseCustomItemActivity.RESULT_CANCELED);
        owner.finish();
    }
}
