package com.oplus.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.oplus.launcher.AppsCustomizePagedView;

/**
 * The index strip beside the sectioned drawer list: the section titles top to bottom, the
 * current one marked. Touching a title scrolls the drawer to that section.
 */
public class RulerView extends View {
    private static final int TEXT_COLOR = 0xCCFFFFFF;
    private static final int CURRENT_COLOR = 0xFF4FC3F7;

    private AppsCustomizePagedView pagedView;
    private String[] sections = new String[0];
    private int currentSection = -1;
    private int touchedSection = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void attachPagedView(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    public void setSections(Object[] titles) {
        sections = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            sections[i] = String.valueOf(titles[i]);
        }
        currentSection = -1;
        invalidate();
    }

    public void setCurrentSection(int section) {
        if (section != currentSection) {
            currentSection = section;
            invalidate();
        }
    }

    private int sectionAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (sections.length == 0 || height <= 0) {
            return -1;
        }
        int section = (int) ((y - getPaddingTop()) * sections.length / height);
        return Math.max(0, Math.min(section, sections.length - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int section = sectionAt(event.getY());
                if (section >= 0 && section != touchedSection) {
                    touchedSection = section;
                    setCurrentSection(section);
                    if (pagedView != null) {
                        pagedView.scrollToSection(section);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedSection = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (sections.length == 0 || height <= 0) {
            return;
        }
        float slot = (float) height / sections.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == currentSection ? CURRENT_COLOR : TEXT_COLOR);
            float y = getPaddingTop() + slot * i + slot / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(sections[i], x, y, paint);
        }
    }
}
