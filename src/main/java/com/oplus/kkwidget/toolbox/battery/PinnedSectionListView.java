package com.oplus.kkwidget.toolbox.battery;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section header (a row of a pinned view type of its PinnedItemAdapter) stays
 * drawn at the top while the rows of its section scroll; the next header pushes it up.
 */
public class PinnedSectionListView extends ListView {
    /**
     * The scroll listener set from outside; PinnedScrollListener passes the events on to it.
     */
    AbsListView.OnScrollListener a;
    private final DataSetObserver dataObserver = new ListViewDataObserver(this);
    private ListAdapter observedAdapter;
    /**
     * The copy of the pinned header, its position and how far the next header pushed it up.
     */
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new PinnedScrollListener(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.a = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        b();
        super.setAdapter(adapter);
    }

    /**
     * Whether rows of viewType are pinned headers of this adapter.
     */
    static boolean a(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedItemAdapter && ((PinnedItemAdapter) adapter).isPinnedViewType(viewType);
    }

    /**
     * The header of the section that position lies in, or -1 when no header comes before it.
     */
    int a(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (a(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pins the header at sectionPosition, made anew when another header was pinned, and moves it
     * up by as much as the next visible header overlaps it.
     */
    void a(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        if (pinnedView == null || pinnedPosition != sectionPosition) {
            View view = getAdapter().getView(sectionPosition, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = sectionPosition;
        }
        pinnedOffset = 0;
        ListAdapter adapter = getAdapter();
        for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
            if (a(adapter, adapter.getItemViewType(i))) {
                View next = getChildAt(i - firstVisibleItem);
                int bottom = getPaddingTop() + pinnedView.getHeight();
                if (next != null && next.getTop() < bottom) {
                    pinnedOffset = next.getTop() - bottom;
                }
                break;
            }
        }
        invalidate();
    }

    /**
     * Drops the pinned header.
     */
    void b() {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedOffset = 0;
        invalidate();
    }

    /**
     * Pins again for the rows now shown, after the data changed.
     */
    public void refreshPinnedSection() {
        b();
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = a(first);
        if (section >= 0) {
            a(section, first, getLastVisiblePosition() - first + 1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
