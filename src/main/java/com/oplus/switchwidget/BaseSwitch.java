package com.oplus.switchwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * One quick switch of the switch widget: a system setting with a few states, each with its icon.
 * toggle moves the setting to the next state through the platform's API; a setting the platform
 * keeps from apps opens its settings screen instead.
 */
public abstract class BaseSwitch {
    protected final Activity activity;

    protected BaseSwitch(Activity activity) {
        this.activity = activity;
    }

    /**
     * The name the switch order is stored under (SwitchOrderStore).
     */
    public abstract String getName();

    public abstract int getLabelResId();

    /**
     * The icon of each state, by state index.
     */
    public abstract int[] getIcons();

    /**
     * The state the setting is in now, an index of getIcons.
     */
    public abstract int getState();

    /**
     * Moves the setting to its next state.
     */
    public abstract void toggle();

    public String getLabel() {
        return activity.getString(getLabelResId());
    }

    public final int getIconResId() {
        int[] icons = getIcons();
        int state = getState();
        return icons[state >= 0 && state < icons.length ? state : 0];
    }

    public final boolean isOn() {
        return getState() != 0;
    }

    /**
     * Opens a settings screen for what the switch can't change itself.
     */
    protected final void openSettings(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * System settings (brightness, rotation, timeout) need the "modify system settings" access;
     * without it the screen that grants it opens and false comes back.
     */
    protected final boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            openSettings(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
            return false;
        }
        return true;
    }
}
