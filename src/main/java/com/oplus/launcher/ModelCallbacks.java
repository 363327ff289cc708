/*
 * Target of the binding runnables here: each one looks up the current callbacks first and calls
 * one of these methods only when that lookup gives a non-null object.
 */
package com.oplus.launcher;

import java.util.ArrayList;
import java.util.HashMap;

public interface ModelCallbacks {
    void bindAllChanges(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4);

    void bindAppsAdded(ArrayList arrayList);

    void bindIconMap(HashMap hashMap);

    void bindItem(AppItem appItem);

    void bindItems(ArrayList arrayList);

    void bindItemsWithFlag(ArrayList arrayList, ArrayList arrayList2, boolean z);

    void bindPartialItems(ArrayList arrayList, int i, int i2, boolean z);

    void clearPending();

    boolean containsItem(ShortcutInfo appInfo);

    void finishBinding();

    int getLoadState();

    boolean isBindingFinished();

    void onAppsRemoved(ArrayList arrayList);

    void onAppsUpdated(ArrayList arrayList);

    void refreshAll();

    /**
     * A package update uses runOnUi to queue its install notice for each added package.
     */
    void runOnUi(Runnable runnable);

    void setCurrentPage(int i);

    void setLoadingFlag(boolean z);
}
