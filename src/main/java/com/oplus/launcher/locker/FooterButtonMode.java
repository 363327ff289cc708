/*
 * Pairs each footer button state with its label resource and an enabled flag. Continue and Confirm
 * each have an enabled and a disabled form, while Ok exists only as enabled.
 */
package com.oplus.launcher.locker;

import com.launcher.o.plus.R;

enum FooterButtonMode {
    Continue(R.string.lockpattern_continue_button_text, true),
    ContinueDisabled(R.string.lockpattern_continue_button_text, false),
    Confirm(R.string.confirm, true),
    ConfirmDisabled(R.string.confirm, false),
    Ok(android.R.string.ok, true);
    
    final boolean enabled;
    final int textResId;

    private FooterButtonMode(int textResId, boolean enabled) {
        this.textResId = textResId;
        this.enabled = enabled;
    }
}
