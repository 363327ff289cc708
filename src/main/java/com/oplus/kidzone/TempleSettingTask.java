/*
 * Delayed step that opens KidzoneSettingActivity from the activity held by the callback that
 * posted it.
 */
package com.oplus.kidzone;

final class TempleSettingTask implements Runnable {
    final TempleSettingCallback callback;

    TempleSettingTask(TempleSettingCallback templeSettingCallback) {
        this.callback = templeSettingCallback;
    }

    @Override
    public final void run() {
        KidzoneSettingActivity.start(this.callback.activity);
    }
}
