package com.oplus.kkscreenshot.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches; tapping one hands its colour to the listener.
 */
public class ColorPenLinearLayout extends LinearLayout implements View.OnClickListener {
    private static final int[] COLORS = {
            Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, 0xFF2196F3, Color.BLACK, Color.WHITE
    };

    private OnColorChangeListener listener;

    public ColorPenLinearLayout(Context context) {
        this(context, null);
    }

    public ColorPenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int color : COLORS) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            shape.setStroke(margin / 4, Color.GRAY);
            swatch.setBackground(shape);
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onColorChanged((Integer) view.getTag());
        }
    }
}
