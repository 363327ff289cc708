/*
 * Done button handler for the custom item picker. saveResult runs only for the
 * RESULT_CHOSE_CUSTOM_ITEMS request code, and for any other code the screen closes without setting
 * a result.
 */
package com.oplus.launcher.hide;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ChoseCustomItemActivity owner;

    ConfirmClickListener(ChoseCustomItemActivity chose) {
        owner = chose;
    }

    @Override
    public final void onClick(View view) {
        switch (owner.requestCode) {
            case ChoseCustomItemActivity.RESULT_CHOSE_CUSTOM_ITEMS:
                owner.saveResult();
                break;
        }
        owner.finish();
    }
}
