/*
 * Saves the tapped app as the gesture's target. The app is packed as "package;class;title;" and
 * stored as action 6, either in preferences with a toast (gestureType 0) or on the pending
 * launcher item (3 or 4). Then the chooser's gesture flags are updated and it closes.
 */
package com.oplus.launcher.gesture;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class AppClickListener implements AdapterView.OnItemClickListener
{
	final AppChooserActivity recomposeActivity;

	@SuppressWarnings("WeakerAccess")
	AppClickListener(AppChooserActivity recomposeActivity) {
		super();
		this.recomposeActivity = recomposeActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int id, long itemId) {
		// The apps adapter is not in action mode, so the position indexes items directly.
		AppInfo appInfo = (AppInfo)recomposeActivity.appsAdapter.items.get(id - (recomposeActivity.appsAdapter.actionMode ? 1 : 0));
		StringBuffer aBuffer = new StringBuffer();
        if (appInfo != null) {
            // For example package p, class p.Main and title Clock give "p;p.Main;Clock;", with a
            // trailing separator.
            aBuffer.append(appInfo.componentName.getPackageName()).append(";").append(appInfo.componentName.getClassName()).append(";").append(appInfo.title).append(";");
        }

        if (aBuffer.toString() == "") {
            Toast toast = Toast.makeText(recomposeActivity.context, R.string.pre_more_notification_unsave, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (aBuffer.toString() != null) {
				switch (recomposeActivity.gestureType) {
					case 0:
						// The key holds the action and a sibling key with the "_string" suffix
						// holds the packed target; both are needed to launch the app.
						PreferenceManager.getDefaultSharedPreferences(recomposeActivity.context).edit().putString(recomposeActivity.preferenceKey, "6").commit();
						SettingsPrefs.setGestureAppTarget(recomposeActivity.context, aBuffer.toString(), (recomposeActivity.preferenceKey + "_string"));
						Toast toast1 = Toast.makeText(recomposeActivity.context, R.string.pre_more_notification_save, Toast.LENGTH_SHORT);
						toast1.show();
						break;
					case 3:
					case 4:
						// The app title is passed as the label so the launcher item shows the
						// app's name.
						recomposeActivity.updateLauncherItem(AppChooserActivity.pendingItem, 6, aBuffer.toString(), null, appInfo.title, recomposeActivity.gestureType);
					default:
				}
            }
            recomposeActivity.applyGestureSettings(true);
        }
	}
}
