/*
 * Binds the grid rows in AppsYaHooSearchView.rows, each a list of up to four apps, to a row layout
 * and launches an app when it is tapped. GridFilter, created lazily through getFilter, rebuilds
 * the rows, and getView then fills each row's four cells. An app without an icon bitmap is treated
 * as a section heading. Clicks on cells come back to this adapter's onClick, while touches go to
 * the view itself.
 */
package com.oplus.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;

final class YaHooSearchResultsAdapter extends BaseAdapter implements View.OnClickListener, Filterable {
    private Filter filter;
    final AppsYaHooSearchView view;

    YaHooSearchResultsAdapter(AppsYaHooSearchView view) {
        super();
        this.view = view;
    }

    public final int getCount() {
        // Counts rows, not apps: ten results in rows of 4, 4 and 2 give a count of 3.
        return this.view.rows.size();
    }

    public final Filter getFilter() {
        // The filter is created once and reused, so every query goes through the same GridFilter.
        if (this.filter == null) {
            this.filter = new GridFilter(this);
        }
        return this.filter;
    }

    public final Object getItem(int position) {
        // The first app stands for the whole row; rows built by GridFilter are never empty.
        return ((ArrayList<AppInfo>) this.view.rows.get(position)).get(0);
    }

    public final long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<AppInfo> rowApps;
        AppRowHolder holder;
        if (convertView == null) {
            // Listeners, text colour and the holder are set only when a row view is first
            // inflated; recycled views keep them.
            convertView = this.view.inflater.inflate(R.layout.allapps_item, null);
            holder = new AppRowHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tag);
            holder.app0 = (BubbleTextView) convertView.findViewById(R.id.app_0);
            holder.app1 = (BubbleTextView) convertView.findViewById(R.id.app_1);
            holder.app2 = (BubbleTextView) convertView.findViewById(R.id.app_2);
            holder.app3 = (BubbleTextView) convertView.findViewById(R.id.app_3);
            holder.app0.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.app1.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.app2.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.app3.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.app1.setOnClickListener(this);
            holder.app2.setOnClickListener(this);
            holder.app3.setOnClickListener(this);
            holder.app0.setOnClickListener(this);
            holder.app0.setOnTouchListener(this.view);
            holder.app1.setOnTouchListener(this.view);
            holder.app2.setOnTouchListener(this.view);
            holder.app3.setOnTouchListener(this.view);
            convertView.setTag(holder);
        }
        // The holder is read back from the tag for new and recycled views alike.
        holder = (AppRowHolder) convertView.getTag();
        rowApps = (ArrayList<AppInfo>) this.view.rows.get(position);
        // Each row has four cells; the else branch fills any slot past the row's size.
        int appCount = 4;
        for (int appIndex = 0; appIndex < appCount; appIndex++) {
            if (appIndex < rowApps.size()) {
                BubbleTextView textView;
                AppInfo app = rowApps.get(appIndex);
                switch (appIndex) {
                    case 0:
                        // An app without an icon bitmap is a heading: its cell is hidden and its
                        // title goes in the label.
                        if (app.iconBitmap == null) {
                            holder.app0.setVisibility(View.GONE);
                            // Row 0 shows the title as it is. Later rows upper-case it, so "b"
                            // becomes "B", unless the previous row starts with the same title, in
                            // which case the heading is not repeated.
                            if (position != 0) {
                                if (((AppInfo) ((ArrayList) this.view.rows.get(position - 1)).get(0)).title.equals(rowApps.get(0).title)) {
                                    // Invisible keeps the label's space; gone would remove it.
                                    holder.label.setVisibility(View.INVISIBLE);
                                    break;
                                }
                                holder.label.setText(app.title.toString().toUpperCase());
                                holder.label.setVisibility(View.VISIBLE);
                                break;
                            }
                            holder.label.setText(app.title);
                            holder.label.setVisibility(View.VISIBLE);
                            break;
                        }
                        // A real app hides the label so that the cell shows the icon.
                        holder.label.setVisibility(View.GONE);
                        holder.app0.applyFromAppInfo(app);
                        holder.app0.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        textView = holder.app1;
                        textView.applyFromAppInfo(app);
                        break;
                    case 2:
                        textView = holder.app2;
                        textView.applyFromAppInfo(app);
                        break;
                    case 3:
                        BubbleTextView app3View = holder.app3;
                        app3View.applyFromAppInfo(app);
                        break;
                    default:
                        break;
                }
            } else {
                switch (appIndex) {
                    case 0:
                        holder.label.setVisibility(View.INVISIBLE);
                        holder.app0.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Unused cells show emptyApp, which keeps the row at four cells; onClick
                        // ignores taps on it.
                        holder.app1.applyFromAppInfo(this.view.emptyApp);
                        break;
                    case 2:
                        holder.app2.applyFromAppInfo(this.view.emptyApp);
                        break;
                    case 3:
                        holder.app3.applyFromAppInfo(this.view.emptyApp);
                        break;
                    default:
                        break;
                }
            }
        }
        return convertView;
    }

    public final void onClick(View v) {
        if (v instanceof BubbleTextView) {
            AppInfo app = (AppInfo) v.getTag();
            // Taps on placeholder cells do nothing.
            if (app != this.view.emptyApp) {
                // Launches the app, records the launch for favourites, then closes the search.
                if (app.componentName != null) {
                    LauncherUtils.launchApp(this.view.context, app.componentName.getPackageName());
                    FavoriteStore.getInstance(this.view.context).recordLaunch(app.componentName);
                }
                // The search is closed even when the app has no component to launch.
                this.view.closeSearch();
            }
        }
    }
}
