/*
 * A frame view that inflates a pattern lock and checks each drawn pattern against the stored lock
 * password. LockViewPatternListener does the comparison and reads patternView, password and
 * callback directly, then reports to the UnlockCallback. setCallback must run before a pattern is
 * first completed, because the listener calls callback without a null check.
 */
package com.oplus.kidzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.launcher.o.plus.R;
import com.oplus.launcher.locker.LockPatternView;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

public final class KidzoneLockView extends FrameLayout {
    UnlockCallback callback;
    Runnable clearTask = new PatternClearTask(this);
    protected LockPatternView patternView;
    String password;

    public KidzoneLockView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.kidzone_lock_view, this);
        this.patternView = (LockPatternView) findViewById(R.id.unlockPattern);
        this.patternView.setSaveEnabled(false);
        this.patternView.setFocusable(false);
        this.patternView.setOnPatternListener(new LockViewPatternListener(this));
        // The password is read once here, so a later change in settings is not seen by an existing
        // view.
        this.password = SettingsPrefs.getLockPassword(context);
    }

    public final void reset() {
        this.patternView.enableInput();
        this.patternView.setEnabled(true);
        this.patternView.clearPattern();
    }

    public final void setCallback(UnlockCallback unlockCallback) {
        this.callback = unlockCallback;
    }

    @Override
    protected final void onDetachedFromWindow() {
        this.patternView.clearPattern();
        // After detach patternView is null, so clearTask or the listener touching it later would
        // throw NullPointerException.
        this.patternView = null;
        super.onDetachedFromWindow();
    }
}
