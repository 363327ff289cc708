package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.launcher.o.plus.R;

/**
 * Draws the preview images of the edit mode's widget list: a widget's own preview image scaled
 * to fit its cell, or, without one, a box of the widget's span with its icon in the middle.
 */
public class WidgetPreviewLoader extends IconCache {
    private final Launcher launcher;
    private final PackageManager packageManager;
    private int previewWidth;
    private int previewHeight;
    private PagedViewCellLayout spacingLayout;

    public WidgetPreviewLoader(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        this.packageManager = launcher.getPackageManager();
    }

    /** The largest preview a list cell shows, and the page the widgets' sizes are measured on. */
    public void setPreviewSize(int width, int height, PagedViewCellLayout layout) {
        previewWidth = width;
        previewHeight = height;
        spacingLayout = layout;
    }

    /** The preview of an entry of the widget list: a provider, a KK widget or a shortcut activity. */
    public Bitmap getPreview(Object item) {
        if (item instanceof AppWidgetProviderInfo) {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
            int[] spans = Launcher.getSpanForWidget(launcher, info);
            return generateWidgetPreview(info.provider, info.previewImage, info.icon, spans[0], spans[1],
                    maxWidthForWidgetPreview(spans[0]), null, null);
        } else if (item instanceof AppItem) {
            AppItem appItem = (AppItem) item;
            return generateWidgetPreview(new ComponentName(launcher, Launcher.class),
                    KkWidgetHelper.getPreviewResId(appItem), R.mipmap.ic_launcher_home,
                    appItem.spanX, appItem.spanY, maxWidthForWidgetPreview(appItem.spanX), null, null);
        } else if (item instanceof ResolveInfo) {
            Drawable icon = ((ResolveInfo) item).loadIcon(packageManager);
            int size = Math.max(1, Math.min(maxWidthForWidgetPreview(1), previewHeight > 0 ? previewHeight : Integer.MAX_VALUE));
            Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            renderDrawableToBitmap(icon, preview, 0, 0, size, size);
            return preview;
        }
        return null;
    }

    /** The widest preview of a widget spanning spanX cells. */
    public int maxWidthForWidgetPreview(int spanX) {
        int cellsWidth = spacingLayout != null ? spacingLayout.estimateCellWidth(spanX) : 0;
        if (cellsWidth <= 0) {
            return Math.max(1, previewWidth);
        }
        return previewWidth > 0 ? Math.min(previewWidth, cellsWidth) : cellsWidth;
    }

    /**
     * Draws a widget's preview no wider than maxWidth (and no taller than the preview height).
     * The width before scaling goes to preScaledWidthOut[0]. A null result means nothing could be
     * drawn.
     */
    public Bitmap generateWidgetPreview(ComponentName provider, int previewImage, int iconId, int spanX,
                                        int spanY, int maxWidth, Bitmap preview, int[] preScaledWidthOut) {
        Drawable drawable = loadDrawable(provider, previewImage);
        int width;
        int height;
        boolean ownPreview = drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
        if (ownPreview) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } else {
            int cellWidth = spacingLayout != null ? spacingLayout.estimateCellWidth(1) : 0;
            int cellHeight = spacingLayout != null ? spacingLayout.estimateCellHeight(1) : 0;
            if (cellWidth <= 0 || cellHeight <= 0) {
                cellWidth = launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                cellHeight = cellWidth;
            }
            width = Math.max(1, spanX) * cellWidth;
            height = Math.max(1, spanY) * cellHeight;
        }
        if (preScaledWidthOut != null) {
            preScaledWidthOut[0] = width;
        }
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = (float) maxWidth / width;
        }
        if (previewHeight > 0 && height * scale > previewHeight) {
            scale = (float) previewHeight / height;
        }
        int scaledWidth = Math.max(1, (int) (width * scale));
        int scaledHeight = Math.max(1, (int) (height * scale));
        if (preview == null || preview.getWidth() < scaledWidth || preview.getHeight() < scaledHeight) {
            preview = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        if (ownPreview) {
            renderDrawableToBitmap(drawable, preview, 0, 0, scaledWidth, scaledHeight);
        } else {
            renderDrawableToBitmap(new ColorDrawable(Color.argb(0x66, 0xFF, 0xFF, 0xFF)), preview, 0, 0,
                    scaledWidth, scaledHeight);
            Drawable icon = loadDrawable(provider, iconId);
            if (icon != null) {
                int iconSize = Math.min(Math.min(scaledWidth, scaledHeight),
                        launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size));
                renderDrawableToBitmap(icon, preview, (scaledWidth - iconSize) / 2, (scaledHeight - iconSize) / 2,
                        iconSize, iconSize);
            }
        }
        return preview;
    }

    private Drawable loadDrawable(ComponentName provider, int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            if (provider == null || provider.getPackageName().equals(launcher.getPackageName())) {
                return launcher.getResources().getDrawable(resId);
            }
            return packageManager.getDrawable(provider.getPackageName(), resId, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void renderDrawableToBitmap(Drawable drawable, Bitmap bitmap, int x, int y, int width, int height) {
        if (drawable == null || bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(x, y, x + width, y + height);
        drawable.draw(canvas);
        canvas.setBitmap(null);
    }
}
