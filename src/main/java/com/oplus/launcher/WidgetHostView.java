package com.oplus.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * A system widget on the desktop. It lets its content take taps but keeps a long press for itself,
 * which opens the item menu and starts a drag.
 */
public class WidgetHostView extends AppWidgetHostView implements TouchSupport {
    private final PressStateHandler pressHandler = new PressStateHandler(this);

    public WidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pressHandler.hasPerformedLongPress()) {
            pressHandler.cancelLongPress();
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressHandler.postCheckForLongPress();
                if (getContext() instanceof Launcher) {
                    ((Launcher) getContext()).getDragLayer().setTouchCompleteListener(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressHandler.cancelLongPress();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        pressHandler.cancelLongPress();
    }

    @Override
    public void resetPressState() {
        pressHandler.cancelLongPress();
    }

    /**
     * Tells the widget the size range of its cells.
     */
    final void updateSize(Launcher launcher) {
        if (!(getTag() instanceof BaseItemInfo)) {
            return;
        }
        BaseItemInfo item = (BaseItemInfo) getTag();
        Rect rect = new Rect();
        WidgetSizeUtils.getWidgetSizeRanges(launcher, item.spanX, item.spanY, rect);
        updateAppWidgetSize(null, rect.left, rect.top, rect.right, rect.bottom);
    }
}
