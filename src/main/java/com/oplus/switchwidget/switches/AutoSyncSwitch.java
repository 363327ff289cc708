package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.ContentResolver;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Account auto-sync (ContentResolver master sync).
 */
public final class AutoSyncSwitch extends BaseSwitch {

    public AutoSyncSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public final String getName() {
        return "Autosync";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_sync;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_sync_off, R.drawable.switch_sync_on};
    }

    @Override
    public final int getState() {
        return ContentResolver.getMasterSyncAutomatically() ? 1 : 0;
    }

    @Override
    public final void toggle() {
        ContentResolver.setMasterSyncAutomatically(getState() == 0);
    }
}
