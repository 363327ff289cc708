/*
 * Receives the result of the pattern check started by UnlockClickListener. Success hides the
 * activity's lock overlay and shows a success toast; failure shows a wrong-password toast.
 */
package com.oplus.kidzone;

import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class UnlockResultCallback implements UnlockCallback {
    final UnlockClickListener clickListener;

    UnlockResultCallback(UnlockClickListener unlockClickListener) {
        this.clickListener = unlockClickListener;
    }

    @Override
    public final void onSuccess() {
        // With no lockView, success is silent and nothing changes.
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
