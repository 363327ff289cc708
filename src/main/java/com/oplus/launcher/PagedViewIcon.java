package com.oplus.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * An app icon of the drawer and the edit mode: the icon above its title, tagged with its
 * AppInfo, at the drawer's icon size, text size and icon transparency. While pressed it tells the pressed callback, which keeps one icon pressed at a time.
 */
public class PagedViewIcon extends TextView {
    private static final float PRESSED_ALPHA = 0.6f;

    private IconPressedCallback pressedCallback;
    private boolean dividerVisible;
    private final Paint dividerPaint = new Paint();

    public PagedViewIcon(Context context) {
        this(context, null);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0x33FFFFFF);
        // The theme's font; the drawer's text size setting scales the layout's text size, on top of the theme's.
        setTypeface(FontScanner.getTypeface(context), FontScanner.getTypefaceStyle(context));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * SettingsPrefs.getDrawerTextScale(context) * SettingsPrefs.getTextScale(context));
    }

    /** Shows an app: its icon and title, with the app as the tag. */
    public void applyFromApplicationInfo(AppInfo info, IconPressedCallback callback) {
        pressedCallback = callback;
        setIcon(info.iconBitmap);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    /** Shows an offered app of the drawer's recent row. */
    public void applyFromInfo(AdAppInfo info, IconPressedCallback callback) {
        pressedCallback = callback;
        setIcon(info.iconBitmap);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    private void setIcon(Bitmap bitmap) {
        Drawable icon = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            icon = new BitmapDrawable(getResources(), bitmap);
            int size = (int) (getResources().getDimensionPixelSize(R.dimen.app_icon_size) * SettingsPrefs.getDrawerIconScale(getContext())
                    * SettingsPrefs.getIconScale(getContext()));
            icon.setBounds(0, 0, size, size);
            icon.setAlpha(SettingsPrefs.getDrawerIconBgAlpha(getContext()));
        }
        setCompoundDrawables(null, icon, null, null);
    }

    /** Takes back the pressed look. */
    public void resetDrawableState() {
        setAlpha(1.0f);
    }

    /** Clears what a recycled icon showed before it is bound again. */
    public void resetState() {
        resetDrawableState();
        setPressed(false);
        setTag(null);
    }

    /** A divider line under the icon, between the pinned row and the apps. */
    public void setDividerVisible(boolean visible) {
        if (dividerVisible != visible) {
            dividerVisible = visible;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setAlpha(PRESSED_ALPHA);
            if (pressedCallback != null) {
                pressedCallback.setSelectedIcon(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            resetDrawableState();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerVisible) {
            canvas.drawRect(getScrollX(), getHeight() - 1, getScrollX() + getWidth(), getHeight(), dividerPaint);
        }
    }
}
