package com.oplus.kkscreenshot.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row of pen widths, each shown as a dot of that width; tapping one hands the width (px) to the
 * listener.
 */
public class StrokeWidthLinearLayout extends LinearLayout implements View.OnClickListener {
    private static final int[] WIDTHS_DP = {2, 4, 8, 12, 16};

    private OnStrokeWidthChangeListener listener;

    public StrokeWidthLinearLayout(Context context) {
        this(context, null);
    }

    public StrokeWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (32 * density);
        int margin = size / 4;
        for (int widthDp : WIDTHS_DP) {
            int width = Math.max(1, (int) (widthDp * density));
            FrameLayout item = new FrameLayout(context);
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.DKGRAY);
            dot.setBackground(shape);
            item.addView(dot, new FrameLayout.LayoutParams(width, width, Gravity.CENTER));
            item.setTag(width);
            item.setOnClickListener(this);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(item, params);
        }
    }

    public void setOnStrokeWidthChangeListener(OnStrokeWidthChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onStrokeWidthChanged((Integer) view.getTag());
        }
    }
}
