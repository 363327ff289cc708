/*
 * Turns a tap in the chooser's actions list into an action id and stores it. For gestureType 0 it
 * goes into the gesture preference, and for 3 or 4 it goes onto the pending launcher item. The
 * activity then updates its gesture flags and closes.
 */
package com.oplus.launcher.gesture;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.oplus.launcher.AppInfo;

final class ActionClickListener
implements AdapterView.OnItemClickListener
{
	final AppChooserActivity recomposeActivity;

	ActionClickListener(AppChooserActivity activity){
		recomposeActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int id, long value) {
		int actionid = 0;
		boolean isNeedNotify = false;
		// Row 0 has item id -1 and stands for no action (0), saved without notify. Other rows
		// shift back by one into the adapter's items, so row 1 reads items.get(0).
		if ((value == -1L) && (id == 0)) {
            actionid = 0;
        } else {
			actionid = ((AppInfo)recomposeActivity.actionsAdapter.items.get(id - (recomposeActivity.actionsAdapter.actionMode ? 1 : 0))).actionId;
			// A row whose actionId is -1 is ignored; the chooser stays open and nothing is saved.
			if (actionid == -1) {
				return;
			}
            isNeedNotify = true;
        }
		switch (recomposeActivity.gestureType) {
			case 0:
				PreferenceManager.getDefaultSharedPreferences(recomposeActivity.context).edit().putString(recomposeActivity.preferenceKey, String.valueOf(actionid)).commit();
				break;
			case 3: 
			case 4:
				recomposeActivity.updateLauncherItem(AppChooserActivity.pendingItem, actionid, null, null, null, recomposeActivity.gestureType);
			default:
				
		}
		recomposeActivity.applyGestureSettings(isNeedNotify);
	}
}
