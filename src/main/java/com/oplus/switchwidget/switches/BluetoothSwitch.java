package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Bluetooth on or off (BluetoothAdapter). Where the platform refuses apps the change, the
 * Bluetooth settings open.
 */
public final class BluetoothSwitch extends BaseSwitch {
    private final BluetoothAdapter adapter;

    public BluetoothSwitch(Activity activity) {
        super(activity);
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    @Override
    public final String getName() {
        return "Bluetooth";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_bluetooth;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_bluetooth_off, R.drawable.switch_bluetooth_on};
    }

    @Override
    public final int getState() {
        try {
            return adapter != null && adapter.isEnabled() ? 1 : 0;
        } catch (SecurityException e) {
            return 0;
        }
    }

    @Override
    public final void toggle() {
        boolean changed = false;
        try {
            if (adapter != null) {
                changed = getState() == 0 ? adapter.enable() : adapter.disable();
            }
        } catch (SecurityException e) {
            changed = false;
        }
        if (!changed) {
            openSettings(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }
}
