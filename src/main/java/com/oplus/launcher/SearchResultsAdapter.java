/*
 * Backs the search result list with searchView.filteredApps and hands filtering to an
 * AppsSearchFilter. Rows use a view holder; each bind sets the app's icon as the label's left
 * drawable, its title and fresh listeners. A tap on the icon goes to AppSearchItemClickListener
 * and a tap on the label goes to PackageRemoveClickListener.
 */
package com.oplus.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * Shows searchView.filteredApps. Item ids are positions, so they are not stable across filtering.
 */
final class SearchResultsAdapter extends BaseAdapter implements Filterable {
    final AppsSearchView searchView;
    private Filter filter;

    SearchResultsAdapter(AppsSearchView searchView) {
        this.searchView = searchView;
    }

    public final int getCount() {
        return this.searchView.filteredApps.size();
    }

    public final Filter getFilter() {
        // The filter is created on first request and then reused for every query.
        if (this.filter == null) {
            this.filter = new AppsSearchFilter(this);
        }
        return this.filter;
    }

    public final Object getItem(int position) {
        return (AppInfo)this.searchView.filteredApps.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

	public final View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
			// Inflated without a parent; the holder is kept in the view's tag so recycled rows
			// skip the lookups.
			convertView = this.searchView.inflater.inflate(R.layout.apps_search_item, null);
			AppViewHolder newHolder = new AppViewHolder();
			newHolder.icon = ((ImageView)convertView.findViewById(R.id.mark));
			newHolder.label = ((TextView)convertView.findViewById(R.id.appName));
			convertView.setTag(newHolder);
        }
        holder = (AppViewHolder)convertView.getTag();
        // New listeners are built on every bind so each one holds the app at this position, even
        // in a recycled row.
        final AppInfo appInfo = (AppInfo)this.searchView.filteredApps.get(position);
        ((AppViewHolder)holder).label.setCompoundDrawablesWithIntrinsicBounds(new FastBitmapDrawable(appInfo.iconBitmap), null, null, null);
		((AppViewHolder)holder).label.setCompoundDrawablePadding(20);
        ((AppViewHolder)holder).label.setText(appInfo.title);
        ((AppViewHolder)holder).icon.setOnClickListener(new AppSearchItemClickListener(this, appInfo));
        ((AppViewHolder)holder).label.setOnClickListener(new PackageRemoveClickListener(this, appInfo));
		return convertView;
	}
}
