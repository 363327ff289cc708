package com.oplus.notificationtoolbar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.IconCache;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The toolbar's "more" screen: switches the toolbar on or off and chooses what each of its five
 * slots holds, a built-in tool or an app. Each slot has a tab and a list; saving stores the five
 * choices and rebuilds the toolbar.
 */
public class NotificationToolbarMoreActivity extends Activity {
    public static final String ITEM_ALL_APPS = "tool_all_apps";
    public static final String ITEM_WIFI = "tool_wifi";
    public static final String ITEM_NETWORK = "tool_mobile_data";
    public static final String ITEM_FLASH = "tool_torch";
    public static final String ITEM_BOOST = "tool_boost";
    /** Sent when the toolbar is switched on or off here, so the settings screen follows. */
    public static final String ACTION_TOOLBAR_CHANGED = "com.oplus.launcher.ACTION_TOOLBAR_CHANGED";

    /** The slots in toolbar order; each slot's built-in tool is its default. */
    static final String[] SLOTS = {ITEM_ALL_APPS, ITEM_WIFI, ITEM_NETWORK, ITEM_FLASH, ITEM_BOOST};
    static final int[] LIST_IDS = {R.id.toolbar_more_list1, R.id.toolbar_more_list2, R.id.toolbar_more_list3,
            R.id.toolbar_more_list4, R.id.toolbar_more_list5};

    Activity context;
    /** Slot -> its chosen tool name or flattened component, as saved. */
    HashMap selectedItems = new HashMap();
    /** Slot (the list's tag) -> the chosen tool name or short component, as the rows compare it. */
    HashMap selectedPackages = new HashMap();
    ArrayList choices;
    ToolbarTabs tabs;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationToolbarMoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_toolbar_more);
        context = this;
        Switch toolbarSwitch = (Switch) findViewById(R.id.toolbar_more_switch);
        toolbarSwitch.a(SettingsPrefs.isNotificationToolbarEnabled(this));
        toolbarSwitch.setOnCheckedChangeListener(new ToolbarSwitchListener(this));
        findViewById(R.id.toolbar_more_save).setOnClickListener(new ToolbarSaveClickListener(this));
        findViewById(R.id.toolbar_more_close).setOnClickListener(new ToolbarCloseClickListener(this));

        choices = loadChoices();
        tabs = new ToolbarTabs(this, (ViewGroup) findViewById(R.id.toolbar_more_tabs), (ViewPager) findViewById(R.id.toolbar_more_pager));
        String[] saved = SettingsPrefs.getNotificationToolbarItems(this).split(";");
        for (int i = 0; i < SLOTS.length; i++) {
            String value = i < saved.length && !TextUtils.isEmpty(saved[i]) ? saved[i] : SLOTS[i];
            int index = indexOf(value);
            select(SLOTS[i], index >= 0 ? (AppInfo) choices.get(index) : null, value);
            ListView listView = (ListView) findViewById(LIST_IDS[i]);
            listView.setTag(SLOTS[i]);
            listView.setAdapter(new NotificationAppListAdapter(this, choices));
            listView.setOnItemClickListener(new ToolbarItemClickListener(this));
            tabs.addTab(index >= 0 ? (AppInfo) choices.get(index) : null, LIST_IDS[i], Math.max(index, 0));
        }
        tabs.refreshSelections();
    }

    /**
     * The five built-in tools (their packageName is the tool's name), then every launchable app.
     */
    private ArrayList loadChoices() {
        ArrayList list = new ArrayList();
        list.add(tool(ITEM_ALL_APPS, R.string.kk_switch_all_apps, R.drawable.tool_app));
        list.add(tool(ITEM_WIFI, R.string.switcher_wifi, R.drawable.switch_wifi_off));
        list.add(tool(ITEM_NETWORK, R.string.kk_switch_apnswitch, R.drawable.switch_network_off));
        list.add(tool(ITEM_FLASH, R.string.kk_switch_torch, R.drawable.switch_flash_light_state_off));
        list.add(tool(ITEM_BOOST, R.string.kk_switch_boost, R.drawable.notification_toolbar_clean_large_icon));
        IconCache iconCache = LauncherAppState.getInstance().getIconCache();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List apps = getPackageManager().queryIntentActivities(main, 0);
        for (int i = 0; i < apps.size(); i++) {
            list.add(new AppInfo((ResolveInfo) apps.get(i), iconCache));
        }
        return list;
    }

    private AppInfo tool(String name, int titleId, int iconId) {
        AppInfo info = new AppInfo();
        info.title = getString(titleId);
        info.iconBitmap = ((BitmapDrawable) getResources().getDrawable(iconId)).getBitmap();
        info.packageName = name;
        return info;
    }

    /** The row of a saved value: a tool's name or an app's component. */
    private int indexOf(String value) {
        ComponentName component = ComponentName.unflattenFromString(value);
        for (int i = 0; i < choices.size(); i++) {
            AppInfo info = (AppInfo) choices.get(i);
            if (component != null ? component.equals(info.componentName) : value.equals(info.packageName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes the row the slot's choice; a row without a component is a built-in tool.
     */
    final void select(String slot, AppInfo info, String value) {
        if (info != null && info.componentName != null) {
            selectedItems.put(slot, info.componentName.flattenToString());
            selectedPackages.put(slot, info.componentName.flattenToShortString());
        } else {
            selectedItems.put(slot, info != null ? info.packageName : value);
            selectedPackages.put(slot, info != null ? info.packageName : value);
        }
    }
}
