package com.oplus.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks apps from the launchable ones, each row with a check box. In mode 201 the picked apps
 * make a new folder; in mode 202 they are a selection (locked, hidden, guest-mode, kid zone or
 * sidebar apps). Either way the caller gets RESULT_OK with "intent_key_apps": the picked
 * components, flattened, each followed by ';'.
 */
public class AppsSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String EXTRA_SELECTED = "extra_selected_apps";
    static final String EXTRA_EXCLUDED = "extra_excluded_apps";
    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_REQUEST_CODE = "extra_request_code";
    static final String EXTRA_MODE = "extra_mode";
    static final String KEY_APPS = "intent_key_apps";
    static final String KEY_TITLE = "intent_key_title";
    /** The drawer's new folder. */
    static final int REQUEST_DRAWER_FOLDER = 34;
    /** The hidden apps, which the picker stores itself. */
    static final int REQUEST_HIDE_APPS = 1002;

    /** 201 makes a folder of the picked apps, 202 answers the selection. */
    int mode;
    int requestCode;
    String title;
    final ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
    final ArrayList<String> selected = new ArrayList<String>();
    private AppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_apps_select);
        Intent intent = getIntent();
        mode = intent.getIntExtra(EXTRA_MODE, 202);
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1);
        title = intent.getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.drawer_select_title)).setText(title);
        for (String key : splitKeys(intent.getStringExtra(EXTRA_SELECTED))) {
            selected.add(key);
        }
        loadApps(intent.getStringExtra(EXTRA_EXCLUDED));
        adapter = new AppsAdapter(this);
        ListView list = (ListView) findViewById(R.id.drawer_select_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.drawer_select_ok).setOnClickListener(new AppsSelectClickListener(this));
        findViewById(R.id.drawer_select_cancel).setOnClickListener(new AppsSelectCancelListener(this));
    }

    /** The launchable apps but the excluded ones ("package;" or "component;" entries), by label. */
    private void loadApps(String excluded) {
        final PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        for (ResolveInfo info : infos) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            if (excluded != null && (excluded.contains(component.getPackageName() + ";")
                    || excluded.contains(component.flattenToString() + ";"))) {
                continue;
            }
            apps.add(info);
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, new Comparator<ResolveInfo>() {
            @Override
            public int compare(ResolveInfo lhs, ResolveInfo rhs) {
                return collator.compare(lhs.loadLabel(pm).toString().trim(), rhs.loadLabel(pm).toString().trim());
            }
        });
    }

    static ComponentName componentOf(ResolveInfo info) {
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Splits a "a;b;" list, dropping empty entries. */
    static ArrayList<String> splitKeys(String keys) {
        ArrayList<String> result = new ArrayList<String>();
        if (keys != null) {
            for (String key : keys.split(";")) {
                if (key.length() > 0) {
                    result.add(key);
                }
            }
        }
        return result;
    }

    /** Whether the app is picked: by its flattened component, or (old entries) its package. */
    boolean isSelected(ResolveInfo info) {
        ComponentName component = componentOf(info);
        return selected.contains(component.flattenToString()) || selected.contains(component.getPackageName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = apps.get(position);
        ComponentName component = componentOf(info);
        if (isSelected(info)) {
            selected.remove(component.flattenToString());
            selected.remove(component.getPackageName());
        } else {
            selected.add(component.flattenToString());
        }
        adapter.notifyDataSetChanged();
    }

    /** The picked apps in list order. */
    ArrayList<ComponentName> getSelectedComponents() {
        ArrayList<ComponentName> components = new ArrayList<ComponentName>();
        for (ResolveInfo info : apps) {
            if (isSelected(info)) {
                components.add(componentOf(info));
            }
        }
        return components;
    }

    private Intent resultData(ArrayList<ComponentName> components) {
        StringBuilder keys = new StringBuilder();
        for (ComponentName component : components) {
            keys.append(component.flattenToString()).append(';');
        }
        return new Intent().putExtra(KEY_APPS, keys.toString()).putExtra(KEY_TITLE, title);
    }

    /** A new folder of the picked apps; the drawer's folder is made by the launcher's receiver. */
    void confirmAddApps() {
        ArrayList<ComponentName> components = getSelectedComponents();
        if (components.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_DRAWER_FOLDER) {
            Intent event = new Intent("com.oplus.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
            event.setPackage(getPackageName());
            event.putParcelableArrayListExtra(KEY_APPS, components);
            sendBroadcast(event);
        }
        setResult(RESULT_OK, resultData(components));
        finish();
    }

    /** Answers the picked apps; the hidden apps are stored here and the running launcher's drawer told. */
    void confirmSelection() {
        Intent data = resultData(getSelectedComponents());
        if (requestCode == REQUEST_HIDE_APPS) {
            SettingsPrefs.saveHiddenApps(this, data.getStringExtra(KEY_APPS));
            sendBroadcast(new Intent("com.oplus.launcher.ACTION_HIDE_APPS_CHANGE").setPackage(getPackageName()));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The rows of the picker: icon, label and check box.
     */
    static final class AppsAdapter extends BaseAdapter {
        final AppsSelectActivity activity;

        AppsAdapter(AppsSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.apps.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
            }
            ResolveInfo info = activity.apps.get(position);
            PackageManager pm = activity.getPackageManager();
            ((TextView) view.findViewById(R.id.appName)).setText(info.loadLabel(pm));
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(info.loadIcon(pm));
            ((CheckBox) view.findViewById(R.id.mark)).setChecked(activity.isSelected(info));
            view.setTag(info);
            return view;
        }
    }
}
