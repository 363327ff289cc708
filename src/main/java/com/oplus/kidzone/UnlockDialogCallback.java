/*
 * Handles a pattern result requested from the unlock dialog. Success hides the activity's lock
 * overlay and confirms it with a toast; failure shows a wrong-password toast.
 */
package com.oplus.kidzone;

import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class UnlockDialogCallback implements UnlockCallback {
    final UnlockDialogClickListener clickListener;

    UnlockDialogCallback(UnlockDialogClickListener unlockDialogClickListener) {
        this.clickListener = unlockDialogClickListener;
    }

    @Override
    public final void onSuccess() {
        // If lockView is null, success does nothing, not even the toast.
        if (this.clickListener.activity.lockView != null) {
            this.clickListener.activity.lockView.setVisibility(View.GONE);
            Toast.makeText(this.clickListener.activity, R.string.success_unlock_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.clickListener.activity, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
