package com.oplus.launcher.list;

import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oplus.launcher.Launcher;
import com.oplus.launcher.SectionedAppsAdapter;

/**
 * A list of the drawer's sectioned rows whose side header (the current section's title) stays
 * pinned at the top left while its section scrolls by, and is pushed up by the next section.
 */
public class PinnedHeaderListView extends ListView {
    private TextView sideHeader;
    private SectionedAppsAdapter sectionAdapter;

    public PinnedHeaderListView(Launcher launcher) {
        super(launcher);
    }

    public void setSideHeaderView(TextView header) {
        sideHeader = header;
        refreshPinnedHeaders();
    }

    public void setAdapter(SectionedAppsAdapter adapter) {
        sectionAdapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionAdapter = adapter instanceof SectionedAppsAdapter ? (SectionedAppsAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    /** Lays the header out again and redraws it for the rows now on screen. */
    public void refreshPinnedHeaders() {
        if (sideHeader != null) {
            int width = sideHeader.getWidth() > 0 ? sideHeader.getWidth() : sideHeader.getLayoutParams() != null
                    ? Math.max(0, sideHeader.getLayoutParams().width) : 0;
            int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            sideHeader.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            sideHeader.layout(0, 0, sideHeader.getMeasuredWidth(), sideHeader.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sideHeader == null || sectionAdapter == null || getChildCount() == 0 || sectionAdapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        View firstRow = getChildAt(0);
        // A section starting at the top row shows its title in the row itself.
        if (sectionAdapter.isSectionStart(first) && firstRow.getTop() >= 0) {
            return;
        }
        int section = sectionAdapter.getSectionForPosition(first);
        sideHeader.setText(sectionAdapter.getSectionTitle(section));
        if (sideHeader.getWidth() == 0) {
            refreshPinnedHeaders();
        }
        int top = 0;
        if (getChildCount() > 1 && sectionAdapter.isSectionStart(first + 1)) {
            top = Math.min(0, getChildAt(1).getTop() - sideHeader.getHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        sideHeader.draw(canvas);
        canvas.restore();
    }
}
