/*
 * Serves all four seek bars on the settings screen and picks the change to make from the bar's
 * view id. It also runs for changes made in code, because fromUser is ignored.
 */
package com.oplus.kkwidget.freestyle;

import android.widget.SeekBar;

import com.launcher.o.plus.R;

final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FreeStyleSettingActivity activity;

    SettingSeekBarListener(FreeStyleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.application_count: {
                // Divides before multiplying. For example, with min 4, max 12 and 4 steps the
                // interval is 2, so progress 3 gives 10 apps.
                int nextCount = (activity.widgetStyle.getMaxCount() - activity.widgetStyle.getMinCount()) / activity.widgetStyle.getStepCount() * progress + activity.widgetStyle.getMinCount();
                activity.widgetStyle.setAppCount(nextCount);
                activity.shapeView.refresh();
                activity.shapeView.invalidate();
                break;
            }
            case R.id.widget_size:
                // Progress 0 to 70 gives a scale of 0.30 to 1.00; for example, progress 35 gives
                // 0.65.
                activity.widgetScale = (progress + 30) / 100.0f;
                activity.applyScale();
                activity.shapeView.invalidate();
                break;
            case R.id.column_size:
                // Progress 0 to 2 gives 2 to 4 cells, the same offset that saveSettings stores.
                activity.applyWidth(progress + 2);
                break;
            case R.id.row_size:
                activity.applyHeight(progress + 2);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
