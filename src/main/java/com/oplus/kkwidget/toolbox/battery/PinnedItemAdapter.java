package com.oplus.kkwidget.toolbox.battery;

import android.widget.ListAdapter;

/**
 * An adapter whose rows of some view types are section headers that PinnedSectionListView keeps
 * pinned at the top while their section scrolls under them.
 */
public interface PinnedItemAdapter extends ListAdapter {
    boolean isPinnedViewType(int viewType);
}
