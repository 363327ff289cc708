package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * An entry of the edit mode's widget and wallpaper lists: a preview image above a label. A press
 * held for the tap timeout tells the short press listener, which prepares the widget before a
 * long press drags it.
 */
public class PagedViewWidget extends LinearLayout {
    private static boolean recycleOnDetach = true;
    private static PagedViewWidget shortPressTarget;

    public ShortPressListener shortPressListener;
    private ImageView previewView;
    private TextView nameView;
    private final Runnable checkForShortPress = new Runnable() {
        @Override
        public void run() {
            if (shortPressTarget == null && shortPressListener != null) {
                shortPressTarget = PagedViewWidget.this;
                shortPressListener.startWidgetConfigure(PagedViewWidget.this);
            }
        }
    };

    public PagedViewWidget(Context context) {
        this(context, null);
    }

    public PagedViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        previewView = (ImageView) findViewById(R.id.widget_preview);
        nameView = (TextView) findViewById(R.id.widget_name);
    }

    /** Lets (true) or stops (false) detached entries dropping their preview images. */
    public static void setRecycleOnDetach(boolean recycle) {
        recycleOnDetach = recycle;
    }

    /** Forgets the entry a short press prepared, so the next press prepares its own. */
    public static void resetShortPressTarget() {
        shortPressTarget = null;
    }

    public void applyFromAppWidgetProviderInfo(AppWidgetProviderInfo info, int[] cellSpans, WidgetPreviewLoader loader) {
        setName(info.loadLabel(getContext().getPackageManager()));
    }

    public void applyFromKkWidget(AppItem item, WidgetPreviewLoader loader) {
        int titleId = KkWidgetHelper.getTitleResId(item);
        setName(titleId != 0 ? getContext().getString(titleId) : "");
    }

    public void applyFromResolveInfo(PackageManager packageManager, ResolveInfo info, WidgetPreviewLoader loader) {
        setName(info.loadLabel(packageManager));
    }

    private void setName(CharSequence name) {
        if (nameView != null) {
            nameView.setText(name);
        }
        setContentDescription(name);
    }

    public void applyPreview(Drawable preview, boolean scale) {
        if (previewView != null) {
            previewView.setImageDrawable(preview);
        }
    }

    public void setLabelColor(int color) {
        if (nameView != null) {
            nameView.setTextColor(color);
        }
    }

    /** The size the preview is shown at: the preview image's, or the whole entry's before layout. */
    public int[] getPreviewSize() {
        if (previewView != null && previewView.getWidth() > 0) {
            return new int[]{previewView.getWidth() - previewView.getPaddingLeft() - previewView.getPaddingRight(),
                    previewView.getHeight() - previewView.getPaddingTop() - previewView.getPaddingBottom()};
        }
        return new int[]{getWidth(), getHeight()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                postDelayed(checkForShortPress, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(checkForShortPress);
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(checkForShortPress);
        if (recycleOnDetach && previewView != null) {
            previewView.setImageDrawable(null);
        }
    }
}
