package com.oplus.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;

/**
 * The drawer's groups (drawer menu 306, drawer settings): all apps first, then the groups, each
 * shown or hidden by its toggle. A tap on a group picks its apps; the button adds a group. The
 * groups are saved as "tag;title;shown;0;" entries and the drawer is told to reload.
 */
public class AppsDrawerGroupsActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String ACTION_GROUPS_CHANGE = "com.oplus.launcher.ACTION_GROUPS_CHANGE";

    final ArrayList<DrawerGroup> groups = new ArrayList<DrawerGroup>();
    LayoutInflater inflater;
    private DrawerGroupsAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AppsDrawerGroupsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Activity activity) {
        launch(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_groups);
        inflater = getLayoutInflater();
        loadGroups();
        adapter = new DrawerGroupsAdapter(this, this);
        ListView list = (ListView) findViewById(R.id.drawer_groups_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.drawer_groups_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askGroupName();
            }
        });
    }

    /** All apps, which can't be hidden, then the saved groups. */
    private void loadGroups() {
        groups.clear();
        DrawerGroup all = new DrawerGroup();
        all.tag = "APPS";
        all.title = getString(R.string.drawer_groups_all_apps);
        all.shown = 1;
        all.toggleable = false;
        groups.add(all);
        String saved = SettingsPrefs.getDrawerGroups(this);
        if (saved != null && saved.length() > 0) {
            String[] values = saved.split(";");
            if (values.length % 4 == 0) {
                for (int i = 0; i < values.length; i += 4) {
                    DrawerGroup group = new DrawerGroup();
                    group.tag = values[i];
                    group.title = values[i + 1];
                    group.shown = values[i + 2].equals("0") ? 0 : 1;
                    group.toggleable = true;
                    groups.add(group);
                }
            }
        }
    }

    /** Stores the groups and tells the drawer to reload them. */
    void saveGroups(Context context) {
        StringBuilder saved = new StringBuilder();
        for (DrawerGroup group : groups) {
            if (!group.toggleable) {
                continue;
            }
            saved.append(group.tag).append(';').append(group.title).append(';')
                    .append(group.shown == 1 ? "1" : "0").append(';').append('0').append(';');
        }
        SettingsPrefs.setDrawerGroups(context, saved.toString());
        context.sendBroadcast(new Intent(ACTION_GROUPS_CHANGE).setPackage(context.getPackageName()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void askGroupName() {
        final EditText name = new EditText(this);
        name.setHint(R.string.drawer_groups_name_hint);
        name.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_group)
                .setView(name)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addGroup(name.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Adds a shown group of that name (';' is the entries' separator and is left out) and picks its apps. */
    void addGroup(String name) {
        String title = name.replace(";", "").trim();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        DrawerGroup group = new DrawerGroup();
        group.tag = "group" + System.currentTimeMillis();
        group.title = title;
        group.shown = 1;
        group.toggleable = true;
        groups.add(group);
        saveGroups(this);
        AppsDrawerGroupSelectAppsActivity.launch(this, group.tag, title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerGroup group = groups.get(position);
        if (group.toggleable) {
            AppsDrawerGroupSelectAppsActivity.launch(this, group.tag, String.valueOf(group.title));
        }
    }
}
