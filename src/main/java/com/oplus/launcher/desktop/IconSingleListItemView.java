package com.oplus.launcher.desktop;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oplus.launcher.IconCache;
import com.oplus.launcher.IconUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A row of an icon pack's icons (keys are the icons' resource ids in the pack), loaded in the
 * background; a tap on an icon goes to the listener with the icon's key as the view's tag.
 */
public class IconSingleListItemView extends LinearLayout {
    final Context context;
    final IconCache iconCache;
    final int iconDensity;
    final Object iconLock;
    boolean loadingIcons;
    Resources resources;
    final String packageName;
    final ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    IconLoadTask loadTask;

    public IconSingleListItemView(Context context, IconCache iconCache, Object iconLock, String packageName, int columns,
            View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.iconCache = iconCache;
        this.iconLock = iconLock;
        this.packageName = packageName;
        this.iconDensity = context.getResources().getDisplayMetrics().densityDpi;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = IconUtils.dpToPx(56, metrics);
        int padding = IconUtils.dpToPx(6, metrics);
        for (int i = 0; i < columns; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setOnClickListener(listener);
            addView(imageView, new LayoutParams(size, size));
            imageViews.add(imageView);
        }
    }

    /**
     * Shows the icons of the keys, one an image view; views past the keys stay empty.
     */
    public void bind(ArrayList<String> keys) {
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        ArrayList<WeakReference<ImageView>> views = new ArrayList<WeakReference<ImageView>>();
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            imageView.setImageBitmap(null);
            imageView.setTag(i < keys.size() ? keys.get(i) : null);
            imageView.setVisibility(i < keys.size() ? VISIBLE : INVISIBLE);
            views.add(new WeakReference<ImageView>(imageView));
        }
        loadTask = new IconLoadTask(this, 0, keys, views, packageName);
        loadTask.execute();
    }
}
