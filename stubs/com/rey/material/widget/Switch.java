// Stand-in for the material widgets library com.rey.material.widget: an on/off switch drawn as a
// track with a thumb; a tap toggles it and tells its listener.
package com.rey.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * setChecked(checked) moves the thumb and tells the listener set with a(l) when the state changes;
 * a(checked) and b(checked) set the state without telling it.
 */
public class Switch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private l listener;
    private OnCheckedChangeListener checkedChangeListener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    /** Told of later changes; null for none. */
    public void a(l listener) {
        this.listener = listener;
    }

    /** The library's public form of a(l): told of later changes; null for none. */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /** Sets the state without telling the listener. */
    public void a(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Sets the state without telling the listener (used to follow the preference's value). */
    public void b(boolean checked) {
        a(checked);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (listener != null) {
                listener.a(this, checked);
            }
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float trackHeight = h / 2;
        track.set(0, (h - trackHeight) / 2, w, (h + trackHeight) / 2);
        paint.setColor(checked ? Color.rgb(128, 203, 196) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(track, trackHeight / 2, trackHeight / 2, paint);
        float thumbRadius = h * 0.35f;
        float cx = checked ? w - thumbRadius : thumbRadius;
        paint.setColor(checked ? Color.rgb(0, 150, 136) : Color.rgb(245, 245, 245));
        canvas.drawCircle(cx, h / 2, thumbRadius, paint);
    }

    /** Listener of the library's public form (the toolbar's "more" screen registers one). */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean checked);
    }
}
