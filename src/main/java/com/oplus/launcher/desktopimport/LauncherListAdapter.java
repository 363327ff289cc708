/*
 * Shows the owner's launchers as add_list_item rows, each a TextView with the launcher's icon at
 * the start and its display name as text. Item ids are simply positions.
 */
package com.oplus.launcher.desktopimport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class LauncherListAdapter extends BaseAdapter {

    final LauncherListView owner;

    LauncherListAdapter(LauncherListView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.owner.launchers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.launchers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. The cast below needs the layout's root view to be a
        // TextView.
        View content = null;
        if (convertView == null) {
            content = this.owner.inflater.inflate(R.layout.add_list_item, null);
        } else {
            content = convertView;
        }

        LauncherInfo launcher = (LauncherInfo) this.owner.launchers.get(pos);

        TextView textView = (TextView) content;
        // The icon is fetched from the package manager on every bind, including for reused rows.
        textView.setCompoundDrawablesWithIntrinsicBounds(launcher.getIcon(this.owner.context), null, null, null);
        textView.setText(launcher.getDisplayName());

        return content;
    }
}
