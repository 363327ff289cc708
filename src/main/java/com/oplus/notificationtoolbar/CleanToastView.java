package com.oplus.notificationtoolbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * The toast a clean from the toolbar ends with, shown by a service over any app: the cleaner's
 * icon, a title and how much memory was freed. It fades in, stays 1500 ms and fades out; the
 * handler's message 3 then takes its window away.
 */
public final class CleanToastView extends LinearLayout {
    static final long FADE_DURATION = 300L;

    Handler handler = new CleanToastHandler(this);
    ImageView iconView;
    TextView titleView;
    TextView messageView;
    private WindowManager windowManager;
    private boolean added;

    public CleanToastView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xDD000000);
        LayoutInflater.from(context).inflate(R.layout.clean_toast_view, this);
        iconView = (ImageView) findViewById(R.id.clean_toast_icon);
        titleView = (TextView) findViewById(R.id.clean_toast_title);
        messageView = (TextView) findViewById(R.id.clean_toast_message);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Adds the window (once) and fades the toast in; a toast shown again starts its time anew.
     * Without the overlay permission the message goes out as a plain toast instead.
     */
    public final void show() {
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (!added) {
            try {
                windowManager.addView(this, createLayoutParams());
                added = true;
            } catch (RuntimeException e) {
                Toast.makeText(getContext(), messageView.getText(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        iconView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(FADE_DURATION);
        fadeIn.addListener(new CleanToastAnimatorListener(this));
        fadeIn.start();
    }

    public final void hide() {
        if (!added) return;
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(FADE_DURATION);
        fadeOut.addListener(new CleanToastHideAnimatorListener(this));
        fadeOut.start();
    }

    final void removeFromWindow() {
        if (!added) return;
        windowManager.removeView(this);
        added = false;
    }
}
