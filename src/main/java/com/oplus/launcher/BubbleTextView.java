package com.oplus.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.oplus.ad.AdShortcutInfo;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * An app icon on the desktop or in the dock: the icon above its label, with an unread count badge
 * in the top-right corner when the app has unread items.
 */
public class BubbleTextView extends TextView {
    private int iconSize;
    private int unreadCount;
    private boolean textVisible = true;
    private int textColor = Color.WHITE;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scale = SettingsPrefs.getIconScale(context);
        iconSize = (int) (48 * density * (scale > 0 ? scale : 1f));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setCompoundDrawablePadding((int) (4 * density));
        setPadding(0, (int) (8 * density), 0, 0);
        setTextColor(Color.WHITE);
        setShadowLayer(2 * density, 0, density, Color.argb(0xaa, 0, 0, 0));
        // Labels in the font chosen in the theme settings, at the global text size.
        setTypeface(FontScanner.getTypeface(context), FontScanner.getTypefaceStyle(context));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SettingsPrefs.getTextScale(context));
        if (attrs == null) {
            setMaxLines(2);
        }
        badgePaint.setColor(Color.rgb(0xe5, 0x39, 0x35));
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(11 * density);
        badgeTextPaint.setFakeBoldText(true);
    }

    /**
     * Shows a desktop or dock shortcut with at most maxLines lines of label.
     */
    public void applyFromAppInfo(ShortcutInfo info, int maxLines) {
        // Desktop (-100) icons take the desktop icon and text sizes, dock (-101) icons the dock
        // icon size, on top of the global sizes.
        Context context = getContext();
        float scale = info.container == -100 ? SettingsPrefs.getDesktopIconScale(context)
                : info.container == -101 ? SettingsPrefs.getDockIconScale(context) : 1f;
        iconSize = (int) (IconUtils.getIconSize(context) * SettingsPrefs.getIconScale(context) * scale);
        if (info.container == -100) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SettingsPrefs.getDesktopTextSize(context) * SettingsPrefs.getTextScale(context));
        }
        Bitmap icon = info.getIcon(LauncherAppState.getInstance().getIconCache());
        setIcon(icon);
        setText(info.title);
        setMaxLines(Math.max(1, maxLines));
        setTag(info);
    }

    /**
     * Shows a drawer app.
     */
    public void applyFromAppInfo(AppInfo info) {
        setIcon(info.iconBitmap);
        setText(info.title);
        setTag(info);
    }

    /**
     * Shows a desktop ad shortcut, whose icon comes through the icon cache like any shortcut's.
     */
    public void applyItem(AdShortcutInfo info, IconCache iconCache) {
        setIcon(info.getIcon(iconCache));
        setText(info.title);
        setTag(info);
        info.bindView(this);
    }

    final void setIcon(Bitmap bitmap) {
        if (bitmap == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable icon = new FastBitmapDrawable(bitmap);
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
    }

    final int getIconSize() {
        return iconSize;
    }

    /**
     * Hides or shows the label; the label keeps its space so icons stay aligned.
     */
    public void setTextVisible(boolean visible) {
        textVisible = visible;
        super.setTextColor(visible ? textColor : Color.TRANSPARENT);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(textVisible ? color : Color.TRANSPARENT);
    }

    /**
     * Keeps a hardware layer while a show or hide animation moves the icon.
     */
    public void setAnimating(boolean animating) {
        setLayerType(animating ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    /**
     * The unread count shown on the badge; 0 hides the badge.
     */
    public void setUnreadCount(int count) {
        if (count != unreadCount) {
            unreadCount = Math.max(0, count);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unreadCount > 0) {
            float density = getResources().getDisplayMetrics().density;
            float radius = 9 * density;
            float cx = (getWidth() + iconSize) / 2f - radius / 2f;
            float cy = getPaddingTop() + radius / 2f;
            canvas.drawCircle(cx, cy, radius, badgePaint);
            String text = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2f, badgeTextPaint);
        }
    }
}
