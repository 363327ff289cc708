/*
 * Launcher shortcut item for an ad that is also a Picasso Target, so a Picasso load can put its
 * icon straight into it. onBitmapLoaded stores the bitmap as the item icon and, if bindView
 * registered a BubbleTextView that is still reachable, redraws that view too; without bindView
 * only the stored icon changes. The copy constructor turns an ordinary ShortcutInfo into an ad
 * item with the same position, launch data and title.
 */
package com.oplus.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.batmobi.Ad;
import com.oplus.launcher.BubbleTextView;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.ShortcutInfo;

import java.lang.ref.WeakReference;

/**
 * 广告项信息
 */
public final class AdShortcutInfo extends ShortcutInfo implements com.squareup.picasso.Target {
    public String iconText = "";

    /**
     * Weak so this item does not keep a removed view alive; onBitmapLoaded skips the redraw once
     * the reference is cleared.
     */
    private WeakReference viewRef = null;

    /**
     * Style handed to IconUtils.createIconDrawable; nothing shown changes it from 1.
     */
    private int iconStyle = 1;

    public String placementId;
    public Ad ad;
    public int adType;
    public int campId;
    public String trackLink;
    public String pidHead;

    public int count;
    public int index;

    public AdShortcutInfo() {
    }

    public AdShortcutInfo(ShortcutInfo shortcutInfo) {
        id = shortcutInfo.id;
        cellX = shortcutInfo.cellX;
        cellY = shortcutInfo.cellY;
        spanX = shortcutInfo.spanX;
        spanY = shortcutInfo.spanY;
        screenId = shortcutInfo.screenId;
        itemType = shortcutInfo.itemType;
        container = shortcutInfo.container;
        intent = new Intent(shortcutInfo.intent);
        try {
            // Any exception from getIcon is swallowed so the copy still completes, leaving this
            // item without an icon.
            setIcon(shortcutInfo.getIcon(null));
        } catch (Exception e) {
            //do nothing
        }
        flags = shortcutInfo.flags;
        user = shortcutInfo.user;
        title = shortcutInfo.title;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * 绑定View，以便图标加载成功之后更新
     */
    public final void bindView(BubbleTextView view) {
        viewRef = new WeakReference<BubbleTextView>(view);
    }

    /**
     * 更新图标
     */
    @Override
    public final void onBitmapLoaded(Bitmap icon, com.squareup.picasso.Picasso.LoadedFrom from) {
        // Stored before the view checks, so the icon is kept even when no view is bound or the
        // bound view is gone.
        setIcon(icon);
        if (viewRef != null) {
            BubbleTextView textView = (BubbleTextView) viewRef.get();
            if (textView != null) {
                Context context = textView.getContext();
                // 使用显示广告图标样式
                Drawable d = IconUtils.createIconDrawable(context, icon, iconStyle);
                // Only the top drawable is set, which places the icon above the label.
                textView.setCompoundDrawables(null, d, null, null);
            }
        }
    }
}
