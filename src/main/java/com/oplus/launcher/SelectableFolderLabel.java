/*
 * A single-line, centred, end-ellipsized label that can be checked; when checked it draws the
 * folder_select drawable at its top-right corner after its own content. A click flips the state,
 * and toggleSilently forces it off through a one-shot suppress flag that toggle reads.
 */
package com.oplus.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class SelectableFolderLabel extends TextView implements Checkable {
    private boolean checked;
    private Drawable selectedIcon;
    private boolean suppressToggle = false;

    public SelectableFolderLabel(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        this.selectedIcon = context.getResources().getDrawable(R.drawable.folder_select);
    }

    // The next toggle() clears the checked state instead of flipping it.
    public final void toggleSilently() {
        this.suppressToggle = true;
        toggle();
    }

    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.checked) {
            this.selectedIcon.draw(canvas);
        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Bounds are recomputed on every size change; for example, a width of 200 and a 48x48 icon
        // give bounds (152, 0, 200, 48).
        int left = getWidth() - this.selectedIcon.getIntrinsicWidth();
        int right = getWidth();
        int intrinsicHeight = this.selectedIcon.getIntrinsicHeight();
        this.selectedIcon.setBounds(left, 0, right, intrinsicHeight);
    }

    /**
     * The state is toggled before the superclass runs the click listener, so the listener sees the
     * new state.
     */
    public final boolean performClick() {
        toggle();
        return super.performClick();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public final void toggle() {
        boolean newState;
        // The flag is cleared on use, so it affects one toggle only and the next click flips
        // normally.
        if (this.suppressToggle) {
            this.suppressToggle = false;
            newState = false;
        } else {
            newState = !this.checked;
        }
        this.checked = newState;
        invalidate();
    }
}
