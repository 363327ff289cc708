/*
 * On ACTION_DOWN, writes the drag handle's side and its vertical span to the controller's
 * preferences, then hides the controller. The span is stored as a start percentage plus a pixel
 * height, under portrait keys or under landscape keys.
 */
package com.oplus.sidebar.ui;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.launcher.o.plus.R;

final class HandleSaveTouchListener implements View.OnTouchListener {

    final DragHandleController owner;

    HandleSaveTouchListener(DragHandleController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                SharedPreferences.Editor edit = this.owner.prefs.edit();
                edit.putInt("drag_handle_location_new", this.owner.location);
                // start position stored as a percentage of the screen height
                int relativeStart = this.owner.topBound / (this.owner.settings.getScreenHeight() / 100);
                int landscape = this.owner.context.getResources().getConfiguration().orientation == 2 ? 1 : 0;
                boolean transposeLayout = this.owner.context.getResources().getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
                // Landscape keys are used only when the orientation is landscape (2) and the
                // layout transposes with orientation. In every other case, including landscape
                // without transposing, the portrait keys are overwritten.
                if (landscape == 0 || !transposeLayout) {
                    // The percentage uses integer division twice. On a 1920 px screen that is 19
                    // px per percent, so a topBound of 480 is stored as 25.
                    edit.putInt("handle_pos_start_relative_port", relativeStart);
                    edit.putInt("handle_height_port", this.owner.bottomBound - this.owner.topBound);
                } else {
                    edit.putInt("handle_pos_start_relative_land", relativeStart);
                    edit.putInt("handle_height_land", this.owner.bottomBound - this.owner.topBound);
                }
                // commit writes synchronously, so the values are on disk before the handles are
                // hidden.
                edit.commit();
                this.owner.hide();
                break;
        }
        return true;
    }
}
