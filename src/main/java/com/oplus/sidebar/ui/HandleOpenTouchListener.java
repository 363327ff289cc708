package com.oplus.sidebar.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the edge handle, or a swipe starting on it, asks for the sidebar with the toucher's
 * show broadcast.
 */
final class HandleOpenTouchListener implements View.OnTouchListener {
    final SidebarHandle handle;

    HandleOpenTouchListener(SidebarHandle handle) {
        this.handle = handle;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent("com.oplus.launcher.toucher.ACTION_SHOW_OVERLAY");
            intent.setPackage(handle.getContext().getPackageName());
            handle.getContext().sendBroadcast(intent);
        }
        return true;
    }
}
