/*
 * Base layout for sidebar panels. Subclasses override onInit, onShow and onHide, which do nothing
 * here. While Launcher.touchBlocked is set, every touch is reported as handled and never reaches
 * the children.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.oplus.launcher.Launcher;

public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context) {
        super(context);
    }

    public BaseContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void onInit() {}

    public void onShow() {}

    public void onHide() {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (Launcher.touchBlocked) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
