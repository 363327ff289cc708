package com.oplus.launcher;

import android.view.MotionEvent;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Adds press feedback to menu buttons. It never consumes the touch, so click handling still
 * happens.
 */
final class MenuButtonTouchListener implements View.OnTouchListener {
    final Launcher launcher;

    MenuButtonTouchListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only these five buttons get the press animation.
        if (view.getId() == R.id.add_button || view.getId() == R.id.wallpaper_button || view.getId() == R.id.widget_button || view.getId() == R.id.settings_button || view.getId() == R.id.kk_settings_button) {
            Launcher.animateMenuButtonTouch(this.launcher, view, motionEvent);
        }
        // The action mask 255 picks out ACTION_DOWN, so haptics fire once per press and only when
        // the preference is on.
        if ((motionEvent.getAction() & 255) == 0 && SettingsPrefs.isHapticFeedbackEnabled(this.launcher)) {
            view.performHapticFeedback(1);
        }
        return false;
    }
}
