/*
 * Horizontal strip of tab items in which setSelectedIndex marks one child as selected. addTab
 * appends a ThemeTabItem with a fixed width taken from a resource, so a tab's child index equals
 * the order in which it was added.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;

public class ThemeTab extends LinearLayout {
    private Context context;

    public ThemeTab(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * An index outside 0 to childCount-1 deselects every tab.
     */
    public final void setSelectedIndex(int index) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (i == index) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    public final void addTab(int id, String title, OnClickListener listener) {
        ThemeTabItem item = new ThemeTabItem(context, id, title);
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.theme_indicator_width),
                LayoutParams.WRAP_CONTENT));
    }
}
