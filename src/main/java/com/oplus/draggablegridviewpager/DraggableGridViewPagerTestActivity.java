/*
 * Shows the launcher's apps in a paged, draggable grid so the user can reorder them, and tracks
 * that order against the DrawerStore. onCreate copies and sorts the app list, by name when the
 * store is empty and by stored index otherwise, then builds the page indicator and wires the
 * adapter and listeners. The shared state lives in fields that the listeners read and change
 * directly. items is the displayed order and itemsByKey maps flattened component names to stored
 * rows. newItems queues rows to insert and removedItems queues rows whose index changed. The done
 * listener writes those queues; onDestroy clears them.
 */
package com.oplus.draggablegridviewpager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Button;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.BaseCompatActivity;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DraggableGridViewPagerTestActivity extends BaseCompatActivity {
    LauncherModel launcherModel;
    GridAdapter adapter;
    /**
     * Displayed order of AppInfo objects; GridAdapter reads it and ItemDragListener reorders it in
     * place.
     */
    ArrayList items;
    /**
     * DrawerItems not yet in the store, filled by persistItems on first load or by
     * NewItemOrderComparator while sorting.
     */
    List newItems;
    List pendingItems;
    /**
     * DrawerItems whose index a drag changed, written as updates by DoneClickListener; the same
     * row may be queued several times.
     */
    List removedItems;
    /**
     * Maps ComponentName.flattenToString() to that app's DrawerItem.
     */
    HashMap itemsByKey;
    DrawerStore database;
    Drawable defaultIcon;
    private DraggableGridViewPager pager;
    /**
     * Highest stored id seen by loadSavedItems; persistItems gives newly inserted rows ids
     * counting up from maxSlot + 1.
     */
    private int maxSlot = 0;
    boolean firstLoad = false;
    /**
     * Highest stored index, used by NewItemOrderComparator to number unsaved apps after the saved
     * ones.
     */
    int maxOrder = 0;

    /**
     * Seeds or extends the stored order after sorting. On first load each app becomes a DrawerItem
     * whose index is its position, and it is queued for the done button to insert. Otherwise, the
     * items queued by the comparator are inserted at once with explicit ids. With maxSlot 40, the
     * first three get ids 41, 42 and 43. The queue is then cleared so done does not insert them
     * again.
     */
    private void persistItems(List list) {
        int slot;
        int size = this.items.size();
        if (this.firstLoad) {
            // No saved order yet: queue every app in its current position
            for (slot = 0; slot < size; slot++) {
                AppInfo appInfo = (AppInfo) this.items.get(slot);
                DrawerItem drawerItem = new DrawerItem();
                drawerItem.appName = appInfo.title.toString();
                drawerItem.componentName = appInfo.componentName.flattenToString();
                drawerItem.index = slot;
                this.itemsByKey.put(drawerItem.componentName, drawerItem);
                this.newItems.add(drawerItem);
            }
        } else {
            list.size();
            if (!this.newItems.isEmpty()) {
                if (this.database == null) {
                    this.database = DrawerStore.getInstance(this);
                }
                if (this.newItems.size() > 0) {
                    // Store apps missing from the saved order with ids after the highest known one
                    slot = 0;
                    while (slot < this.newItems.size()) {
                        DrawerItem drawerItem = (DrawerItem) this.newItems.get(slot);
                        long insertItemWithId = this.database.insertItemWithId(drawerItem, this.maxSlot + slot + 1);
                        // Only a result other than -1 is kept as the id; otherwise the item stays
                        // out of itemsByKey, so drags of that app record no index change.
                        if (insertItemWithId != -1) {
                            drawerItem.id = (int) insertItemWithId;
                            this.itemsByKey.put(drawerItem.componentName, drawerItem);
                        }
                        slot++;
                    }
                    this.newItems.clear();
                }
            }
        }
    }

    /**
     * Rebuilds itemsByKey from the stored rows and raises maxOrder and maxSlot to the highest
     * index and id found. Both only grow, so an empty list leaves them unchanged.
     */
    private void loadSavedItems(List list) {
        this.itemsByKey.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DrawerItem drawerItem = (DrawerItem) it.next();
            this.itemsByKey.put(drawerItem.componentName, drawerItem);
            if (drawerItem.index > this.maxOrder) {
                this.maxOrder = drawerItem.index;
            }
            if (drawerItem.id > this.maxSlot) {
                this.maxSlot = drawerItem.id;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.draggable_grid_view_pager_test);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LauncherAppState appState = LauncherAppState.getInstance();
        launcherModel = appState.getModel();
        // Works on a clone so that sorting and dragging here leave the model's own list order
        // untouched.
        this.items = (ArrayList) launcherModel.allAppsList.data.clone();
        Launcher.prepareApps(this, this.items);
        Launcher.cleanUpApps(this.items);
        this.newItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.removedItems = new ArrayList();
        this.itemsByKey = new HashMap();
        this.defaultIcon = appState.getIconCache().getDefaultIcon();
        this.database = DrawerStore.getInstance(this);
        List allItems;
        try {
            allItems = this.database.getAllItems();
            // With no saved order the apps are sorted by name and each is queued as new. Otherwise
            // itemsByKey must be filled before sorting, because NewItemOrderComparator looks rows
            // up there and queues unsaved apps that persistItems then inserts.
            if (allItems.size() == 0) {
                firstLoad = true;
                Collections.sort(this.items, LauncherModel.getAppNameComparator());
                persistItems(allItems);
            } else {
                firstLoad = false;
                loadSavedItems(allItems);
                Collections.sort(this.items, new NewItemOrderComparator(this));
                persistItems(allItems);
            }
        }catch (Exception e) {

        }

        this.pager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
        PageIndicator pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        int columns = SettingsPrefs.getDrawerColumns(this);
        int rows = SettingsPrefs.getDrawerRows(this);

        // Rounds up to whole pages: 25 apps in a 4 by 5 grid give 25 / 20 = 1 plus 1 for the
        // remainder, so 2 markers. Columns and rows must be positive since their product divides
        // here.
        int pageCount = this.items.size() / (columns * rows);
        if ((this.items.size() % (columns * rows)) != 0) {
            pageCount += 1;
        }

        for (int i = 0; i < pageCount; i++) {
            pageIndicator.addMarker(i);
        }

        // The adapter reads activity.items directly, so the list must be built and sorted before
        // this point.
        this.adapter = new GridAdapter(this, this);
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageSelectListener(new IndicatorPageListener(this, pageIndicator));
        this.pager.setOnItemClickListener(new ItemClickListener(this));
        this.pager.setOnItemLongClickListener(new ItemLongClickListener(this));
        this.pager.setOnItemMoveListener(new ItemDragListener(this));
        Button cancel = (Button) findViewById(R.id.cancel);
        Button done = (Button) findViewById(R.id.done);
        cancel.setOnClickListener(new CancelClickListener(this));
        done.setOnClickListener(new DoneClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Any queued inserts or updates not committed by the done button are discarded here.
        this.itemsByKey.clear();
        this.newItems.clear();
        this.removedItems.clear();
        this.pendingItems.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
