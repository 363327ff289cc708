package com.oplus.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The tab bar of AdAppRecommendActivity: select(i) marks the i-th child as the current tab.
 */
public class AdTabIndicator extends LinearLayout {

    public AdTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setBackgroundColor(i == index ? Color.rgb(178, 223, 219) : Color.TRANSPARENT);
        }
    }
}
