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
import android.widget.GridView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps hidden from the drawer (drawer menu 303, behind the unlock pattern when the hidden
 * apps are locked): a tap starts one, and the button picks which apps are hidden. The launcher
 * hears (RESULT_OK) when the hidden apps changed.
 */
public class HideAppsShowActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /** Whether the hidden apps are on screen; the drawer keeps its content hidden meanwhile. */
    static boolean isShowing;

    final ArrayList<ResolveInfo> hiddenApps = new ArrayList<ResolveInfo>();
    private BaseAdapter adapter;

    public static void launch(Launcher launcher, int requestCode) {
        launcher.startActivityForResult(new Intent(launcher, HideAppsShowActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        setContentView(R.layout.drawer_hidden_apps);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return hiddenApps.size();
            }

            @Override
            public Object getItem(int position) {
                return hiddenApps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                PagedViewIcon icon = view instanceof PagedViewIcon ? (PagedViewIcon) view
                        : (PagedViewIcon) getLayoutInflater().inflate(R.layout.apps_customize_application, parent, false);
                ResolveInfo info = hiddenApps.get(position);
                PackageManager pm = getPackageManager();
                icon.setText(info.loadLabel(pm));
                icon.setTextColor(0xFFFFFFFF);
                icon.setCompoundDrawablesWithIntrinsicBounds(null, info.loadIcon(pm), null, null);
                return icon;
            }
        };
        GridView grid = (GridView) findViewById(R.id.drawer_hidden_apps_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        findViewById(R.id.drawer_hidden_apps_edit).setOnClickListener(this);
        loadHiddenApps();
    }

    /** The launchable apps that are hidden. */
    private void loadHiddenApps() {
        hiddenApps.clear();
        String hidden = String.valueOf(SettingsPrefs.getHiddenApps(this));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo info : infos) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            if (hidden.contains(component.flattenToString() + ";")) {
                hiddenApps.add(info);
            }
        }
        adapter.notifyDataSetChanged();
        boolean empty = hiddenApps.isEmpty();
        findViewById(R.id.drawer_hidden_apps_grid).setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.drawer_hidden_apps_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = hiddenApps.get(position);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        ChoseAppsActivity.launchPicker(this, SettingsPrefs.getHiddenApps(this), getString(R.string.select_app_to_hide));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppsSelectActivity.REQUEST_HIDE_APPS && resultCode == RESULT_OK) {
            loadHiddenApps();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void finish() {
        isShowing = false;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }
}
