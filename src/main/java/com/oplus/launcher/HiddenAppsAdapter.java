/*
 * Lists apps in the group-selection activity with title, icon and a checkbox that is checked when
 * the app's component is in the activity's selectedComponents. LoadAppsTask fills items through
 * the static setItems; until then the count is 0 and getView returns rows without binding them.
 * Each bound row is tagged with its AppInfo.
 */
package com.oplus.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.ArrayList;

final class HiddenAppsAdapter extends BaseAdapter  {
	final AppsDrawerGroupSelectAppsActivity activity;
	ArrayList<AppInfo> items;

	HiddenAppsAdapter(AppsDrawerGroupSelectAppsActivity paramAppsDrawerGroupSelectAppsActivity) {
		this.activity = paramAppsDrawerGroupSelectAppsActivity;
	}

	/**
	 * Creates the list on first use and otherwise replaces its contents, so the adapter keeps its
	 * own list of references.
	 */
	static void setItems(HiddenAppsAdapter adapter, ArrayList<AppInfo> list) {
		if (adapter.items == null)
			adapter.items = new ArrayList<AppInfo>();
		else
			adapter.items.clear();
		adapter.items.addAll(list);
	}

	public final int getCount() {
        int i;
        if (this.items != null) {
            i = this.items.size();
        } else {
            i = 0;
        }
        return i;
	}

	public final Object getItem(int i) {
        if (this.items != null) {
            return this.items.get(i);
        } else {
            return null;
        }
    }

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, viewGroup, false);
		}

		if (this.items != null) {
			AppInfo localAppInfo = this.items.get(i);
			ImageView localImageView = (ImageView)view.findViewById(R.id.icon);
			CheckBox localCheckBox = (CheckBox)view.findViewById(R.id.mark);
			((TextView)view.findViewById(R.id.appName)).setText(localAppInfo.title);
			// Falls back to the activity's defaultIcon when the bitmap is missing or already
			// recycled.
			if ((localAppInfo.iconBitmap != null) && (!localAppInfo.iconBitmap.isRecycled())) {
				localImageView.setImageBitmap(localAppInfo.iconBitmap);
			} else {
				localImageView.setImageDrawable(this.activity.defaultIcon);
			}
			// The checkbox is set from selectedComponents on every bind, so a recycled row never
			// keeps an earlier app's check.
			localCheckBox.setChecked(this.activity.selectedComponents.contains(localAppInfo.componentName));
			view.setTag(localAppInfo);
		}
		return view;
	}
}
