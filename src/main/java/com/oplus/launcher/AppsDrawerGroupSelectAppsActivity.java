package com.oplus.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.ComponentGroupStore;
import com.oplus.launcher.data.GroupComponent;

import java.util.ArrayList;

/**
 * Picks the apps of a drawer group: all apps, the group's first, each with a check box. Save
 * stores the group's apps in groups.db (ComponentGroupStore) and tells the drawer to reload.
 */
public class AppsDrawerGroupSelectAppsActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String EXTRA_GROUP_ID = "extra_group_id";
    static final String EXTRA_GROUP_TITLE = "extra_group_title";

    String groupId;
    ComponentGroupStore groupStore;
    LauncherModel model;
    /** The apps listed, the group's first. */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /** The group's apps as picked so far. */
    ArrayList<ComponentName> selectedComponents = new ArrayList<ComponentName>();
    HiddenAppsAdapter adapter;
    ListView listView;
    /** Selects or clears every app. */
    CheckBox checkBox;
    Drawable defaultIcon;
    private ArrayList<AppInfo> sourceApps = new ArrayList<AppInfo>();

    public static void launch(Context context, String groupId, String title) {
        context.startActivity(new Intent(context, AppsDrawerGroupSelectAppsActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_GROUP_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_apps_select);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        ((TextView) findViewById(R.id.drawer_select_title)).setText(getIntent().getStringExtra(EXTRA_GROUP_TITLE));
        model = LauncherAppState.getInstance().getModel();
        defaultIcon = getPackageManager().getDefaultActivityIcon();
        adapter = new HiddenAppsAdapter(this);
        listView = (ListView) findViewById(R.id.drawer_select_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        View selectAllRow = findViewById(R.id.drawer_select_all_row);
        selectAllRow.setVisibility(View.VISIBLE);
        checkBox = (CheckBox) findViewById(R.id.drawer_select_all);
        selectAllRow.setOnClickListener(new CheckToggleClickListener(this));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                selectedComponents.clear();
                if (checked) {
                    for (AppInfo app : sourceApps) {
                        selectedComponents.add(app.componentName);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.drawer_select_ok).setOnClickListener(new SaveAndFinishClickListener(this));
        findViewById(R.id.drawer_select_cancel).setOnClickListener(new FinishClickListener(this));
        new LoadAppsTask(this).execute();
    }

    /** The installed apps the group may hold. */
    void setSourceApps(ArrayList<AppInfo> apps) {
        sourceApps = apps;
    }

    /** Forgets picked apps that are no longer installed. */
    void refreshSelection() {
        ArrayList<ComponentName> installed = new ArrayList<ComponentName>();
        for (AppInfo app : apps) {
            installed.add(app.componentName);
        }
        selectedComponents.retainAll(installed);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo app = (AppInfo) adapter.getItem(position);
        if (!selectedComponents.remove(app.componentName)) {
            selectedComponents.add(app.componentName);
        }
        adapter.notifyDataSetChanged();
    }

    /** Stores the group's apps and tells the drawer. */
    void saveSelection() {
        groupStore.removeGroup(groupId);
        for (ComponentName component : selectedComponents) {
            groupStore.addGroupComponent(new GroupComponent(groupId, component.flattenToString()));
        }
        sendBroadcast(new Intent(AppsDrawerGroupsActivity.ACTION_GROUPS_CHANGE).setPackage(getPackageName()));
    }
}
