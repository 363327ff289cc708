/*
 * Wraps a list click listener: it calls the given listener first, then takes the launcher at the
 * clicked position from the owner's list and has the owner show the import confirmation.
 */
package com.oplus.launcher.desktopimport;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final AdapterView.OnItemClickListener delegate;

    final LauncherListView owner;

    ItemClickForwarder(LauncherListView owner, AdapterView.OnItemClickListener listener) {
        this.owner = owner;
        this.delegate = listener;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.delegate.onItemClick(parent, view, position, id);
        // position indexes launchers directly, matching LauncherListAdapter, which returns
        // launchers.get(position) for each row.
        final LauncherInfo launcher = (LauncherInfo) this.owner.launchers.get(position);
        this.owner.showConfirmDialog(launcher);
    }
}
