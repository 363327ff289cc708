/*
 * Keeps the dialog's percentage label in step with the seekbar, using the same progress / 2 + 60
 * mapping as the save listener; for example, progress 0 shows 60% and progress 81 shows 100%.
 * Touch start and stop are ignored.
 */
package com.oplus.launcher.theme;

import android.widget.SeekBar;
import android.widget.TextView;

final class IconScaleSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final IconScaleClickListener parent;
    final TextView label;

    IconScaleSeekListener(IconScaleClickListener parent, TextView label)
    {
        this.parent = parent;
        this.label = label;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        label.setText((i / 2 + 60) + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
