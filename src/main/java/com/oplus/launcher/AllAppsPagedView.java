package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A vertical list of apps that reports the sections of its first and last visible rows to a
 * section listener, and highlights the row a scroll was heading for once it shows.
 */
public class AllAppsPagedView extends FrameLayout {

    /** Names the section an app title belongs to. */
    public interface SectionNameIndexer {
        String getSectionName(String title);
    }

    /** Told the sections of the first and last visible rows. */
    public interface SectionListener {
        void onSectionChanged(String firstSection, String lastSection, boolean fromTouch);
    }

    boolean atTop = true;
    HighlightableView highlightedView;
    ListView listView;
    int pendingScrollPosition = -1;
    SectionNameIndexer sectionIndexer;
    SectionListener sectionListener;

    public AllAppsPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnScrollListener(new VisibleItemScrollListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
