package com.oplus.launcher;

import android.widget.ListView;

/**
 * A list of apps with an index bar: the list, whether it is scrolled to the top, the bar that
 * shows the visible range of initials and the resolver of an app title's initial (the
 * transliterator when none is set).
 */
public class AppListModel {
    /**
     * Shows the initials from first to last as the visible part of the list.
     */
    public interface IndexBar {
        void setVisibleRange(String first, String last, boolean atTop);
    }

    /**
     * The index initial of a title.
     */
    public interface InitialResolver {
        String getInitial(String title);
    }

    public ListView listView;
    public boolean atTop = true;
    public IndexBar indexBar;
    public InitialResolver initialResolver;
}
