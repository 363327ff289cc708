/*
 * Counts taps on the store toolbar and broadcasts ThemeOnlineView.testModeAction from the tab host
 * activity when they come quickly enough. clickTimes holds the latest tap times right-aligned,
 * with zeros in slots not yet filled, and clickCount says how many slots are filled.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.view.View;

import com.weather.widget.util.TimeUtil;

final class ThemeEasterEggListener implements View.OnClickListener {
    int clickCount;
    long[] clickTimes = new long[5];
    final TabHostInitTask outer;

    ThemeEasterEggListener(TabHostInitTask tabHostInitTask) {
        this.outer = tabHostInitTask;
        this.clickCount = 0;
    }

    // Five taps within 2.5 seconds send the broadcast; the tap history is then reset.
    @Override
    public final void onClick(View view) {
        this.clickCount++;
        if (this.clickCount != 1) {
            // Shifts the clickCount - 1 earlier times one slot left so the new time can go into
            // the last slot. On the third tap, the times in slots 3 and 4 move to slots 2 and 3.
            System.arraycopy(this.clickTimes, (this.clickTimes.length - this.clickCount) + 1, this.clickTimes, this.clickTimes.length - this.clickCount, this.clickCount - 1);
        }
        this.clickTimes[this.clickTimes.length - 1] = TimeUtil.now();
        // Slot 0 becomes nonzero only once five taps are recorded.
        if (this.clickTimes[0] != 0) {
            if (this.clickTimes[this.clickTimes.length - 1] - this.clickTimes[0] <= 2500) {
                Intent intent = new Intent();
                intent.setAction(ThemeOnlineView.testModeAction);
                this.outer.activity.sendBroadcast(intent);
            } else {
                for (int i = 0; i < this.clickTimes.length; i++) {
                    this.clickTimes[i] = 0;
                }
                this.clickCount = 0;
            }
        }
        if (this.clickCount == 5) {
            for (int i2 = 0; i2 < this.clickTimes.length; i2++) {
                this.clickTimes[i2] = 0;
            }
            this.clickCount = 0;
        }
    }
}
