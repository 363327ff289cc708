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

    SearchResultsAdapter(AppsSearchView paramAppsSearchView) {
        this.searchView = paramAppsSearchView;
    }

    public final int getCount() {
        return this.searchView.filteredApps.size();
    }

    /**
     * The filter is created on first use and reused after that.
     */
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AppsSearchFilter(this);
        }
        return this.filter;
    }

    public final Object getItem(int paramInt) {
        return (AppInfo)this.searchView.filteredApps.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        Object localObject3;
        // New rows keep their views in an AppViewHolder, so recycled rows skip findViewById.
        if (paramView == null) {
			paramView = this.searchView.inflater.inflate(R.layout.apps_search_item, null);
			AppViewHolder localObject1 = new AppViewHolder();
			localObject1.icon = ((ImageView)paramView.findViewById(R.id.mark));
			localObject1.label = ((TextView)paramView.findViewById(R.id.appName));
			paramView.setTag(localObject1);
        }
        localObject3 = (AppViewHolder)paramView.getTag();
        final AppInfo appInfo = (AppInfo)this.searchView.filteredApps.get(paramInt);
        ((AppViewHolder)localObject3).label.setCompoundDrawablesWithIntrinsicBounds(new FastBitmapDrawable(appInfo.iconBitmap), null, null, null);
		((AppViewHolder)localObject3).label.setCompoundDrawablePadding(20);
        ((AppViewHolder)localObject3).label.setText(appInfo.title);
        ((AppViewHolder)localObject3).icon.setOnClickListener(new AppSearchItemClickListener(this, appInfo));
        ((AppViewHolder)localObject3).label.setOnClickListener(new PackageRemoveClickListener(this, appInfo));
		return paramView;
	}
}
