package com.oplus.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Icon drawing (sizing, scaling, badges) and small screen, network and intent helpers.
 */
public final class IconUtils {
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * The notification listener service exists from API 18.
     */
    public static final boolean notificationAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    private static final int ICON_SIZE_DP = 48;

    private static final Canvas canvas = new Canvas();

    static {
        canvas.setDrawFilter(new android.graphics.PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    private IconUtils() {
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    /**
     * The launcher's icon size in pixels.
     */
    static int getIconSize(Context context) {
        return dpToPx(ICON_SIZE_DP, context.getResources().getDisplayMetrics());
    }

    /**
     * Draws the drawable into a square bitmap of the launcher icon size, keeping its aspect
     * ratio.
     */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        return drawIcon(icon, getIconSize(context));
    }

    static Bitmap drawIcon(Drawable icon, int size) {
        synchronized (canvas) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            if (icon == null) {
                return bitmap;
            }
            int width = size;
            int height = size;
            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();
            if (sourceWidth > 0 && sourceHeight > 0) {
                float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    height = (int) (width / ratio);
                } else if (sourceHeight > sourceWidth) {
                    width = (int) (height * ratio);
                }
            }
            int left = (size - width) / 2;
            int top = (size - height) / 2;
            Rect oldBounds = new Rect(icon.getBounds());
            canvas.setBitmap(bitmap);
            icon.setBounds(left, top, left + width, top + height);
            icon.draw(canvas);
            icon.setBounds(oldBounds);
            canvas.setBitmap(null);
            return bitmap;
        }
    }

    /**
     * The bitmap drawn at the icon size times scale.
     */
    public static Bitmap createIconBitmap(Context context, Bitmap bitmap, boolean badge, float scale) {
        int size = Math.max(1, (int) (getIconSize(context) * scale));
        Bitmap icon = drawIcon(new BitmapDrawable(context.getResources(), bitmap), size);
        return badge ? decorateAdIcon(context, icon) : icon;
    }

    /**
     * The bitmap drawn at the given size times scale.
     */
    public static Bitmap createIcon(Context context, Bitmap bitmap, int size, float scale) {
        int target = Math.max(1, (int) ((size > 0 ? size : getIconSize(context)) * scale));
        return drawIcon(new BitmapDrawable(context.getResources(), bitmap), target);
    }

    /**
     * The bitmap drawn at the icon size times scale, leaving room for a badge of badgeSize pixels
     * around it.
     */
    public static Bitmap createSizedIconBitmap(Context context, Bitmap bitmap, int badgeSize, float scale) {
        int size = Math.max(1, (int) (getIconSize(context) * scale));
        int inner = Math.max(1, size - Math.max(0, badgeSize));
        Bitmap icon = drawIcon(new BitmapDrawable(context.getResources(), bitmap), inner);
        if (inner == size) {
            return icon;
        }
        synchronized (canvas) {
            Bitmap sized = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(sized);
            canvas.drawBitmap(icon, (size - inner) / 2f, (size - inner) / 2f, null);
            canvas.setBitmap(null);
            return sized;
        }
    }

    /**
     * A drawable of the icon at the launcher icon size. Style 1 marks it as an ad.
     */
    public static Drawable createIconDrawable(Context context, Bitmap bitmap, int style) {
        Bitmap icon = createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context);
        if (style == 1) {
            icon = decorateAdIcon(context, icon);
        }
        Drawable drawable = new FastBitmapDrawable(icon);
        drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        return drawable;
    }

    /**
     * The icon with a small "AD" mark in its top right corner.
     */
    public static Bitmap decorateAdIcon(Context context, Bitmap icon) {
        if (icon == null) {
            return null;
        }
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(result);
        int width = result.getWidth();
        float markSize = width / 3f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 152, 0));
        c.drawCircle(width - markSize / 2f, markSize / 2f, markSize / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(markSize / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText("AD", width - markSize / 2f, markSize / 2f + markSize / 6f, paint);
        return result;
    }

    /**
     * The icon scaled to the launcher icon size.
     */
    public static Bitmap normalizeIcon(Context context, Bitmap icon) {
        if (icon == null) {
            return null;
        }
        int size = getIconSize(context);
        if (icon.getWidth() == size && icon.getHeight() == size) {
            return icon;
        }
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }

    /**
     * Measures the opaque part of the icon: [0] how much of its bounding box is opaque (0..1), [1]
     * the scale that makes that box fill the icon.
     */
    public static float[] analyzeColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int opaque = 0;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) > 128) {
                    opaque++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return new float[] { 0f, 1f };
        }
        int boxWidth = right - left + 1;
        int boxHeight = bottom - top + 1;
        float fill = (float) opaque / (boxWidth * boxHeight);
        float scale = Math.min((float) width / boxWidth, (float) height / boxHeight);
        return new float[] { fill, scale };
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getStatusBarHeight(Activity activity) {
        return getDimensionPixelSize(activity.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Resources resources) {
        return getDimensionPixelSize(resources, "navigation_bar_height");
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * The horizontal inset of the search bar's shape: 8 dp.
     */
    public static int getInsetWidth(Resources resources) {
        return dpToPx(8, resources.getDisplayMetrics());
    }

    private static int getDimensionPixelSize(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the activity draw under a translucent status bar.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Starts the intent for a result when the context is an activity, else as a new task; a
     * missing activity starts nothing.
     */
    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void startIntentForResult(Activity activity, Intent intent, int requestCode) {
        startActivityForResult(activity, intent, requestCode);
    }
}
