package com.oplus.launcher;

import android.view.View;

/**
 * Told when a widget of the edit mode's list is pressed, so the widget can be prepared (bound)
 * before a long press drags it.
 */
public interface ShortPressListener {
    void startWidgetConfigure(View widgetView);
}
