package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.launcher.setting.SearchBarShapeDrawable;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The dock: a single row of cells below the workspace pages. Its items keep their order from left
 * to right, and the order can be read as a list of item ids in either direction.
 */
public class HotseatCellLayout extends CellLayout {

    public HotseatCellLayout(Context context) {
        this(context, null);
    }

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The background the dock settings chose: none while it is off, else the shape in the colour
     * with the transparency (in percent), lying along the bottom as the settings' preview shows it.
     */
    final void applyBackground() {
        Context context = getContext();
        SearchBarShapeDrawable background = null;
        if (SettingsPrefs.isDockEnabled(context)) {
            background = new SearchBarShapeDrawable(context, SettingsPrefs.getDockShape(context), SettingsPrefs.getDockColor(context),
                    (int) ((100 - SettingsPrefs.getDockAlpha(context)) / 100.0f * 255), SettingsPrefs.isNavBarEnabled(context));
            background.setReversed(true);
        }
        setBackground(background);
    }

    /**
     * The dock's items, left to right.
     */
    final ArrayList<View> getItemsInOrder() {
        ArrayList<View> views = new ArrayList<>();
        for (int x = 0; x < getCountX(); x++) {
            View child = getChildAt(x, 0);
            if (child != null && !views.contains(child)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * The ids of the dock's items from left to right, each followed by ";".
     */
    public final String getLtrLayout() {
        return layoutString(getItemsInOrder());
    }

    /**
     * The ids of the dock's items from right to left, each followed by ";".
     */
    public final String getRtlLayout() {
        ArrayList<View> views = getItemsInOrder();
        Collections.reverse(views);
        return layoutString(views);
    }

    private static String layoutString(ArrayList<View> views) {
        StringBuilder sb = new StringBuilder();
        for (View view : views) {
            if (view.getTag() instanceof BaseItemInfo) {
                sb.append(((BaseItemInfo) view.getTag()).id).append(';');
            }
        }
        return sb.toString();
    }

    /**
     * Moves the items left so that no empty cell lies between them; returns the views that moved.
     */
    final ArrayList<View> packItems() {
        ArrayList<View> moved = new ArrayList<>();
        int x = 0;
        for (View view : getItemsInOrder()) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp.cellX != x) {
                lp.cellX = x;
                moved.add(view);
            }
            x += lp.cellHSpan;
        }
        resetCells();
        requestLayout();
        return moved;
    }
}
