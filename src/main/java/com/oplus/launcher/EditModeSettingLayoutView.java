package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The settings page of the edit mode: shortcut tiles to the launcher's settings screens.
 */
public class EditModeSettingLayoutView extends LinearLayout {
    public EditModeSettingLayoutView(Context context) {
        super(context);
    }

    public EditModeSettingLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
