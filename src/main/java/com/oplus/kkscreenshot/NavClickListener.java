/*
 * Maps the back and next buttons of ScreenShotShow to undo and redo on the drawing canvas.
 * PageChangeListener enables or disables those buttons as the canvas history moves.
 */
package com.oplus.kkscreenshot;

import android.view.View;

import com.launcher.o.plus.R;

final class NavClickListener implements View.OnClickListener {

    final ScreenShotShow show;

    NavClickListener(ScreenShotShow activity){
    	show = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            show.canvas.undo();
            break;
        case R.id.next:
            show.canvas.redo();
            break;
        }
    }
}
