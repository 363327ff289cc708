/*
 * Single page marker whose inner image with id active is drawn at half opacity when dimmed and
 * full opacity when highlighted. The image is looked up in onFinishInflate, so the marker must be
 * inflated from a layout containing it. Until then, or if it is absent, dim and highlight do
 * nothing.
 */
package com.oplus.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.launcher.o.plus.R;

public class PageIndicatorMarker extends FrameLayout {
    private ImageView activeImage;

    public PageIndicatorMarker(Context context) {
        super(context);
    }

    public PageIndicatorMarker(Context context, AttributeSet interpolator) {
        super(context, interpolator);
    }

    public PageIndicatorMarker(Context context, AttributeSet interpolator, int defStyle) {
        super(context, interpolator, defStyle);
    }

    public final void dim() {
        if (this.activeImage != null) {
            this.activeImage.setAlpha(0.5f);
        }
    }

    public final void highlight() {
        if (this.activeImage != null) {
            this.activeImage.setAlpha(1.0f);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.activeImage = (ImageView) findViewById(R.id.active);
    }
}
