package com.oplus.sidebar.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.sidebar.SidebarSettings;

/**
 * The edge handle of the sidebar over other apps: a thin window at the screen edge, placed, sized,
 * coloured and sided by SidebarSettings. Touching it opens the sidebar.
 */
public final class SidebarHandle {
    static final int HANDLE_WIDTH_DP = 12;

    private Context context;
    private WindowManager windowManager;
    private SidebarSettings settings;
    ImageView handleView;
    private boolean shown;

    public SidebarHandle(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        settings = SidebarSettings.getInstance(context);
        handleView = new ImageView(context);
        handleView.setScaleType(ImageView.ScaleType.FIT_XY);
        handleView.setOnTouchListener(new HandleOpenTouchListener(this));
    }

    static int windowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        int top = settings.getHandleTop();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (HANDLE_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f),
                settings.getHandleBottom() - top, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | (settings.side == 0 ? Gravity.RIGHT : Gravity.LEFT);
        params.x = 0;
        params.y = top;
        return params;
    }

    /**
     * The drawable faces the right edge; on the left it is mirrored.
     */
    private void applyLook() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.drag_handle);
        if (settings.side != 0) {
            drawable = DrawableUtils.flip(context.getResources(), drawable);
        }
        handleView.setImageDrawable(DrawableUtils.tint(context.getResources(), settings.handleColor, drawable));
        handleView.setAlpha(settings.handleOpacity / 100f);
    }

    /**
     * Adds the handle window, or moves it to the current settings when it is already there.
     */
    public final void show() {
        applyLook();
        if (shown) {
            windowManager.updateViewLayout(handleView, createLayoutParams());
            return;
        }
        windowManager.addView(handleView, createLayoutParams());
        shown = true;
    }

    public final void hide() {
        if (!shown) return;
        windowManager.removeView(handleView);
        shown = false;
    }

    public final boolean isShown() {
        return shown;
    }

    final Context getContext() {
        return context;
    }
}
