package com.oplus.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A 3x3 grid of dots on which a pattern is drawn with one finger. Touching down clears the last
 * drawing (onPatternCleared), the first dot reached starts a new one (onPatternStart), each dot
 * passed joins it once, and lifting the finger hands the dots in order to onPatternDetected.
 */
public class LockPatternView extends View {
    private static final int DOT_COLOR = 0xFF9E9E9E;
    private static final int CORRECT_COLOR = 0xFF2196F3;
    private static final int WRONG_COLOR = 0xFFF44336;

    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] drawn = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean inProgress = false;
    private float touchX;
    private float touchY;
    private PatternListener listener;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Removes the drawing and shows the empty grid.
     */
    public void clearPattern() {
        resetPattern();
        invalidate();
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                drawn[row][column] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /**
     * The dot within a third of a cell of (x, y), or null.
     */
    private Cell cellAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addPoint(float x, float y) {
        Cell cell = cellAt(x, y);
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        if (!inProgress) {
            inProgress = true;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (PatternUtils.isTactileEnabled()) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                addPoint(event.getX(), event.getY());
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimum = (int) (240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(minimum, widthMeasureSpec);
        int height = resolveSize(minimum, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? WRONG_COLOR : CORRECT_COLOR;
        float dotRadius = Math.min(cellWidth(), cellHeight()) / 10f;
        boolean showPath = !PatternUtils.isStealthEnabled() || displayMode == DisplayMode.Wrong;
        if (showPath && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            canvas.drawPath(path, pathPaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean lit = showPath && drawn[row][column];
                dotPaint.setColor(lit ? color : DOT_COLOR);
                canvas.drawCircle(centerX(column), centerY(row), lit ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), PatternUtils.patternToString(pattern),
                displayMode.ordinal(), inputEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        resetPattern();
        for (Cell cell : PatternUtils.stringToPattern(savedState.pattern)) {
            drawn[cell.row][cell.column] = true;
            pattern.add(cell);
        }
        displayMode = DisplayMode.values()[savedState.displayMode];
        inputEnabled = savedState.inputEnabled;
        invalidate();
    }

    /**
     * The drawing, its display mode and whether input is enabled, kept across a recreation.
     */
    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final String pattern;
        final int displayMode;
        final boolean inputEnabled;

        private SavedState(Parcelable superState, String pattern, int displayMode, boolean inputEnabled) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
            this.inputEnabled = inputEnabled;
        }

        SavedState(Parcel in) {
            super(in);
            this.pattern = in.readString();
            this.displayMode = in.readInt();
            this.inputEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayMode);
            dest.writeInt(inputEnabled ? 1 : 0);
        }
    }
}
