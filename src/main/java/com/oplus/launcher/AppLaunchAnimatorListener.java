package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Starts the activity once the launch animation ends. If every attempt fails, it shows a toast.
 */
final class AppLaunchAnimatorListener extends AnimatorListenerAdapter {
    final Intent intent;
    final Launcher launcher;

    AppLaunchAnimatorListener(Launcher launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        boolean launched = true;
        try {
            // ActivityOptions.makeCustomAnimation needs API 16. Passing 0 means no enter
            // animation; the exit uses the fade-out animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.launcher.startActivity(this.intent, ActivityOptions.makeCustomAnimation(this.launcher.getApplicationContext(), 0, R.anim.fade_out_normal).toBundle());
            } else {
                this.launcher.startActivity(this.intent);
            }
        } catch (SecurityException e) {
            // Stays false unless the settings-action fallback below starts successfully.
            launched = false;
            // The system settings activity may be protected; fall back to the settings action.
            if (this.intent.getComponent() != null && TextUtils.equals(this.intent.getComponent().flattenToString(), "com.android.settings/com.android.settings.Settings")) {
                Intent settingsIntent = new Intent("android.settings.SETTINGS");
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (!Launcher.isComponentDisabled(this.launcher, settingsIntent.getComponent())) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            this.launcher.startActivity(settingsIntent, ActivityOptions.makeCustomAnimation(this.launcher.getApplicationContext(), 0, R.anim.fade_out_normal).toBundle());
                        } else {
                            this.launcher.startActivity(settingsIntent);
                        }
                        // If this start fails, the exception is swallowed and the IntentFallback
                        // path below runs.
                        launched = true;
                    } catch (Exception e2) {
                    }
                }
            }
        } catch (ActivityNotFoundException | NullPointerException e) {
            launched = false;
        }
        // IntentFallback is tried only after direct starts fail. The circle is reset and the toast
        // shown only if it fails too.
        if (!launched && !IntentFallback.tryStart(this.launcher, this.intent)) {
            if (this.launcher.dragLayer != null) {
                this.launcher.dragLayer.setCircleRadius(0);
            }
            Toast.makeText(this.launcher, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
