/*
 * Commits the drawer order edited on the reorder screen when done is clicked. The activity's
 * queued new items are written as inserts and its queued changed items as updates through the
 * shared DrawerStore. Both queues are then emptied, so a second click cannot write them twice.
 * Finally it notifies settings that the order changed, sets the drawer sort mode and finishes with
 * RESULT_OK.
 */
package com.oplus.draggablegridviewpager;

import android.app.Activity;
import android.view.View;

import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.List;

final class DoneClickListener implements View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    DoneClickListener(DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity) {
        this.activity = draggableGridViewPagerTestActivity;
    }

    @Override
    public final void onClick(View view) {
        // Fetches the store again if the activity's field is null, so the writes below never go
        // through a null reference.
        if (this.activity.database == null) {
            this.activity.database = DrawerStore.getInstance(this.activity);
        }
        if (this.activity.newItems.size() > 0) {
            for (DrawerItem newItem : (List<DrawerItem>) this.activity.newItems) {
                this.activity.database.addItem(newItem);
            }
            this.activity.newItems.clear();
        }
        // removedItems holds rows whose index a drag changed, so they are updated in place rather
        // than inserted.
        if (this.activity.removedItems.size() > 0) {
            for (DrawerItem changedItem : (List<DrawerItem>) this.activity.removedItems) {
                this.activity.database.updateItem(changedItem);
            }
            this.activity.removedItems.clear();
        }
        SettingsPrefs.notifyDrawerOrderChanged(this.activity);
        SettingsPrefs.setDrawerSortMode(this.activity, 3);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
