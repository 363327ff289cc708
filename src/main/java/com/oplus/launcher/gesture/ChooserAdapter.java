/*
 * Backs each chooser tab with a list of AppInfo rows, built in one of three ways. In action mode
 * it is a fixed set of launcher actions with an extra "do nothing" row at position 0. It can also
 * be a filtered, sorted copy of the launcher's all-apps list, or every activity that resolves the
 * given intent, sorted by label. getCount, getItem, getItemId, getView and createIntent all shift
 * positions by one in action mode. The click listeners repeat that shift when they read items
 * directly.
 */
package com.oplus.launcher.gesture;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ChooserAdapter extends BaseAdapter {
	private Intent baseIntent;
	/**
	 * True adds a virtual row 0 that is not stored in items, so position p maps to items.get(p -
	 * 1).
	 */
	boolean actionMode;
	ArrayList items;
	final AppChooserActivity activity;
	private PackageManager packageManager;

	ChooserAdapter(AppChooserActivity activity, Intent intent, boolean isAction, boolean fromLauncher) {
		super();
		this.activity = activity;
		this.baseIntent = intent;
		this.packageManager = activity.context.getPackageManager();
		this.actionMode = isAction;
		this.items = new ArrayList();
		if (!this.actionMode) {
			if (fromLauncher) {
				// Works on a clone so filtering and sorting do not change the model's shared list.
				this.items = (ArrayList) LauncherAppState.getInstance().getModel().allAppsList.data.clone();
				Launcher.filterApps(activity.context, this.items);
				Collections.sort(this.items, LauncherModel.getAppNameComparator());
			} else {
				// Each resolved activity becomes an AppInfo with an icon bitmap, label and
				// component, which createIntent later uses as the launch target.
				List ris = this.packageManager.queryIntentActivities(intent, 0);
				for (Iterator resolveIterator = ris.iterator(); resolveIterator.hasNext();) {

					ResolveInfo ri = (ResolveInfo)resolveIterator.next();
					AppInfo app = new AppInfo();
					Drawable d = ri.loadIcon(this.packageManager);
					Bitmap bitmap = IconUtils.createIconBitmap(d, activity.context);
					app.iconBitmap = bitmap;
					app.title = ri.loadLabel(this.packageManager);
					app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
					this.items.add(app);
				}
				// Sorted by plain title comparison, not by the model's app-name comparator.
				Collections.sort(this.items, new LabelComparator(this, activity));
			}
		} else {
			// List order here is display order: with the virtual row, position 1 is action 15 and
			// the last position is action 3.
			addAction(R.drawable.action_open_hide_app, R.string.shortcut_open_hide_apps, 15);
			// Only the label text differs by platform level; the action id stays 14.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				addAction(R.drawable.action_open_cover_widget, R.string.kk_action_open_cover_widget, 14);
			} else {
				addAction(R.drawable.action_open_cover_widget, R.string.kk_action_open_cover_widget_4_0, 14);
			}
			addAction(R.drawable.action_all_app, R.string.shortcut_appdrawer, 4);
			addAction(R.drawable.action_system_setting, R.string.shortcut_system_settings, 2);
			addAction(R.drawable.action_edit_mode, R.string.shortcut_edit_mode, 8);
			addAction(R.drawable.action_toggle_notification_bar, R.string.shortcut_toggle_notificationbar, 10);
			addAction(R.drawable.action_expand_notification_bar, R.string.shortcut_expand_notificationbar, 1);
			addAction(R.drawable.action_recent_apps, R.string.shortcut_recent_apps, 9);
			addAction(R.drawable.action_default_screen, R.string.shortcut_default_page, 5);
			addAction(R.drawable.action_search, R.string.shortcut_search, 11);
			addAction(R.drawable.action_voice, R.string.shortcut_voice, 12);
			addAction(R.drawable.action_menu, R.string.shortcut_kk_menu, 13);
			addAction(R.drawable.action_launcher_setting, R.string.shortcut_settings, 3);
		}
	}

	/**
	 * Action rows get an icon, a title and an actionId, but no component name.
	 */
	private void addAction(int iconId, int stringId, int id) {
		AppInfo app = new AppInfo();
		
		Drawable d = activity.context.getResources().getDrawable(iconId);
		Bitmap bitmap = IconUtils.createIconBitmap(d, activity.context);
		app.iconBitmap = bitmap;
		app.title = activity.context.getResources().getString(stringId);
		app.actionId = id;
		this.items.add(app);
	}

	/**
	 * Returns null for the "do nothing" row; otherwise copies baseIntent and points it at the
	 * row's component.
	 */
	final public Intent createIntent(int id) {
		Intent intent;
		if ((this.actionMode) && (id == 0)) {
			intent = null;
		} else {
			intent = new Intent(this.baseIntent).setComponent(((AppInfo)this.items.get(id - (this.actionMode ? 1 : 0))).componentName);
		}
		return intent;
	}

	@Override
	final public int getCount() {
		// For example 13 actions plus the virtual row give a count of 14.
		int actionCount = this.actionMode ? 1 : 0;
		int size = this.items.size();
		return actionCount + size;
	}

	@Override
	final public Object getItem(int id) {
		Object id1;
		if ((this.actionMode) && (id == 0)) {
			id1 = null;
		} else {
			id1 = this.items.get(id - (this.actionMode ? 1 : 0));
		}
		return id1;
	}

	@Override
	final public long getItemId(int id) {
		long id1;
		// The virtual row reports -1, which ActionClickListener checks to detect the "do nothing"
		// choice.
		if ((this.actionMode) && (id == 0)) {
			id1 = -1;
		} else {
			try {
				// If reading the component's hash throws, for example on a null componentName, the
				// position itself is used as the id.
				id1 = ((AppInfo)this.items.get(id - (this.actionMode ? 1 : 0))).componentName.hashCode();
			} catch (Exception e) {
				id1 = id;
			}
		}
		return id1;
	}

	@Override
	final public View getView(int id, View convertView, ViewGroup parent)  {
		// Inflates a row only when the list has no recycled view to reuse; both branches overwrite
		// the text and icon.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.list_item_intent,parent,false);
		}
		// The virtual row shows the default-action label and the do-nothing icon.
		if ((this.actionMode) && (id == 0)) {
			TextView text1 = (TextView)convertView.findViewById(android.R.id.text1);
			
			text1.setText(this.activity.getString(R.string.pref_guesture_action_default));
			ImageView icon = (ImageView)convertView.findViewById(android.R.id.icon);
			icon.setImageResource(R.drawable.action_do_nothing);
		} else {
			AppInfo app = (AppInfo)this.items.get(id - (this.actionMode ? 1 : 0));
			TextView text1 = (TextView)convertView.findViewById(android.R.id.text1);
			text1.setText(app.title);
			ImageView icon = (ImageView)convertView.findViewById(android.R.id.icon);
			Drawable d = new BitmapDrawable(app.iconBitmap);
			icon.setImageDrawable(d);
		}
		return convertView;
	}

}
