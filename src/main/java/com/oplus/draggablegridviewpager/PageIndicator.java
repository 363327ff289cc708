/*
 * Row of page markers showing which grid page is current. addMarker inflates one marker per page,
 * dimmed at first, and keeps it both in the markers list and as a child view in the same order.
 * onPageSelected dims the previous marker, highlights the new one and remembers its index. The
 * other pager callbacks do nothing.
 */
package com.oplus.draggablegridviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private LayoutInflater inflater;
    private ArrayList markers;
    /**
     * -1 until a page is selected, meaning no marker is highlighted and none needs dimming.
     */
    private int selectedIndex;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet interpolator) {
        this(context, interpolator, 0);
    }

    public PageIndicator(Context context, AttributeSet interpolator, int defStyle) {
        super(context, interpolator, defStyle);
        this.markers = new ArrayList();
        this.selectedIndex = -1;
        this.inflater = LayoutInflater.from(context);
    }

    public final void addMarker(int index) {
        // Clamps the index to 0..size so the marker is inserted or appended without going out of
        // range; index 7 with 3 markers appends at 3.
        int position = Math.max(0, Math.min(index, this.markers.size()));
        PageIndicatorMarker marker = (PageIndicatorMarker) this.inflater.inflate(R.layout.drag_page_indicator_marker, this, false);
        marker.dim();
        this.markers.add(position, marker);
        addView(marker, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the last marker are ignored, leaving the current highlight as it was.
        if (position <= this.markers.size() - 1) {
            PageIndicatorMarker marker;
            if (this.selectedIndex >= 0) {
                marker = (PageIndicatorMarker) this.markers.get(this.selectedIndex);
                if (marker != null) {
                    marker.dim();
                }
            }
            marker = (PageIndicatorMarker) this.markers.get(position);
            if (marker != null) {
                marker.highlight();
                this.selectedIndex = position;
            }
        }
    }
}
