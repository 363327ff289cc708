/*
 * Passes each integer stroke width chosen in StrokeWidthLinearLayout to the ScreenShotShow canvas,
 * widened to the float that setStrokeWidth takes.
 */
package com.oplus.kkscreenshot;

import com.oplus.kkscreenshot.view.OnStrokeWidthChangeListener;

final class StrokeWidthListener implements OnStrokeWidthChangeListener {
    final ScreenShotShow show;

    StrokeWidthListener(ScreenShotShow activity) {
        show = activity;
    }

    @Override
    public final void onStrokeWidthChanged(int width) {
        show.canvas.setStrokeWidth((float) width);
    }
}
