/*
 * Forwards each color picked in the color pen layout straight to the ScreenShotShow drawing canvas
 * through setColor.
 */
package com.oplus.kkscreenshot;

import com.oplus.kkscreenshot.view.OnColorChangeListener;

final class ColorListener implements OnColorChangeListener {
    final ScreenShotShow show;

    ColorListener(ScreenShotShow activity){
    	show = activity;
    }

    @Override
    public final void onColorChanged(int color) {
        show.canvas.setColor(color);
    }
}
