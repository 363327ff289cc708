package com.oplus.launcher;

import android.view.View;

/**
 * A page of widget previews: its item views, and a task run once it has been laid out.
 */
public interface PageLayout {
    View getChildAt(int index);

    int getChildCount();

    void setOnLayoutListener(Runnable listener);
}
