/*
 * Screen for picking one app, shown as radio rows, to bind to a caller-chosen preference key. The
 * caller passes the key and its current package;class;title value through startWithRequestCode.
 * onCreate reduces that value to package;class; keys in selectedItems, loads a copy of the
 * launcher's apps and sorts it with the chosen app near the top. NotificationAppAdapter checks
 * rows via isSelected and records the checked row's title in selectedTitle. ItemClick replaces the
 * selection, and save joins the key with that title into the stored string.
 */
package com.oplus.launcher.hide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.BaseCompatActivity;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;

public class ChoseNotificationAppActivity extends BaseCompatActivity {

    private ListView listView;
    private LinearLayout buttonLayout;
    private String selectedAppsStr;
    String selectedTitle = null;
    private NotificationAppAdapter adapter;
    /**
     * These statics are set by startWithRequestCode just before launching and are also carried in
     * the intent, so onCreate can restore them when the process has been recreated.
     */
    private static final String EXTRA_BOUND_KEY = ChoseNotificationAppActivity.class.getName() + ".boundKey";
    private static final String EXTRA_REQUEST_CODE = ChoseNotificationAppActivity.class.getName() + ".requestCode";
    /**
     * Number of fields in each app group of the input string: package, class and title.
     */
    private static int stride = 3;
    private static String boundKey = null;
    private static int requestCode = -1;
    private Toast toast;
    /**
     * Holds package;class; keys in the form encodeComponent builds. After any ItemClick it has at
     * most one entry.
     */
    ArrayList selectedItems = new ArrayList();
    ArrayList apps;
    Drawable defaultIcon;
    LauncherModel launcherModel;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.applist_activity);
        LauncherAppState app = LauncherAppState.getInstance();
        launcherModel = app.getModel();
        defaultIcon = app.getIconCache().getDefaultIcon();
        // Without the extra, the statics left by the last startWithRequestCode call in this
        // process are used.
        if (getIntent().hasExtra(EXTRA_BOUND_KEY)) {
            boundKey = getIntent().getStringExtra(EXTRA_BOUND_KEY);
            requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1);
        }
        // The current value was put into the intent under the bound key itself, so it is read back
        // with that key.
        selectedAppsStr = getIntent().getStringExtra(boundKey);
        listView = (ListView) findViewById(R.id.appList);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        selectedItems.clear();
        if ((selectedAppsStr != null) && (!selectedAppsStr.isEmpty())) {
            // The input holds package;class;title groups. The first two fields of each group are
            // kept as its selection key, so "p;p.Main;Mail;" gives "p;p.Main;". Fewer than two
            // fields throws ArrayIndexOutOfBoundsException.
            String[] arrayOfRawData = selectedAppsStr.split(";");
            int length = arrayOfRawData.length;
            for (int i = 0; i < length; i += stride) {
                StringBuffer stringbuffer = new StringBuffer();
                stringbuffer.append(arrayOfRawData[i]).append(";")
                        .append(arrayOfRawData[i + 1]).append(";");
                String packageName = stringbuffer.toString();
                selectedItems.add(packageName);
            }
        }
        buttonLayout.setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.done)).setOnClickListener(new SaveClickListener(this));
        ((Button) findViewById(R.id.cancel)).setOnClickListener(new CloseClickListener(this));
        // A shallow copy, so filtering, adding the default row and sorting leave the model's list
        // intact while the AppInfo objects stay shared.
        apps = ((ArrayList) launcherModel.allAppsList.data.clone());
        Launcher.filterApps(this, apps);
        // Request code 68 adds a row with no component, titled with set_default. isDefaultEntry
        // recognises this row by its title.
        if (requestCode == 68) {
            AppInfo info = new AppInfo();
            info.componentName = null;
            info.iconBitmap = null;
            info.title = getString(R.string.set_default);
            apps.add(info);
        }
        // The sort puts the default row first, then any selected app, then the rest by title.
        Collections.sort(apps, new NotificationAppComparator(this));
        adapter = new NotificationAppAdapter(this);
        listView.setAdapter(adapter);
        // A tap on a row goes to ItemClick, which reads the row's tag.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemClick(view);
            }
        });
    }

    public static void start(Context context, String apps, String key) {
        startWithRequestCode(context, apps, key, -1);
    }

    /**
     * resultCode ends up as the static requestCode and is not an activity result, since
     * startActivity returns nothing to the caller. If the first start throws, as it does from a
     * non-Activity context, it is retried with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startWithRequestCode(Context context, String apps, String key, int resultCode) {
        Intent intent = new Intent(context, ChoseNotificationAppActivity.class);
        // The statics are set before launching, so they are ready even if onCreate finds no
        // extras.
        boundKey = key;
        requestCode = resultCode;
        intent.putExtra(boundKey, apps);
        intent.putExtra(EXTRA_BOUND_KEY, key);
        intent.putExtra(EXTRA_REQUEST_CODE, resultCode);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Single choice: the list is emptied first, so it ends up holding only the tapped app's key,
     * or nothing for the default row. notifyDataSetChanged redraws the radios, which also lets the
     * adapter update selectedTitle.
     */
    public void ItemClick(View v) {
        AppInfo apps = (AppInfo) v.getTag();
        selectedItems.clear();
        if (!isDefaultEntry(apps.title)) {
            selectedItems.add(encodeComponent(apps));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the one selected key with selectedTitle, which the adapter set when drawing the
     * checked row. For example, key "p;p.Main;" and title "Mail" give "p;p.Main;Mail;". If the
     * default row or nothing is chosen, apps stays null.
     */
    protected final void save() {
        String appsKey = boundKey;
        try {
            StringBuffer colsBuffer;
            String apps = null;
            if ((selectedTitle != null) && (!selectedTitle.isEmpty()) && (!isDefaultEntry(selectedTitle)) && (selectedItems != null) && (!selectedItems.isEmpty()) && (selectedItems.size() != 0)) {
                String cols[] = ((String) selectedItems.get(0)).split(";");
                String title = selectedTitle;
                colsBuffer = new StringBuffer();
                colsBuffer.append(cols[0]).append(";")
                        .append(cols[1]).append(";")
                        .append(title).append(";");
                apps = colsBuffer.toString();
            }
            // Code 68 stores apps even when it is null. Other codes refuse an empty choice, show
            // the unsaved toast and return without writing.
            if (requestCode == 68) {
                SettingsPrefs.setNotificationApp(this, boundKey, apps);
            } else {
                if ((apps == null) || (apps.equals("")) || (apps.isEmpty())) {
                    toast = Toast.makeText(this, R.string.pre_more_notification_unsave, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                SettingsPrefs.saveNotificationApp(this, apps, appsKey);
            }
            toast = Toast.makeText(this, R.string.pre_more_notification_save, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The default row counts as selected only while selectedItems is empty. Any other row matches
     * when its package;class; key is in selectedItems.
     */
    final boolean isSelected(AppInfo appInfo) {
        boolean flag = false;
        if (isDefaultEntry(appInfo.title)) {
            if ((selectedItems == null) || (selectedItems.isEmpty()) || (selectedItems.size() == 0)) {
                flag = true;
            }
        } else {
            String component = encodeComponent(appInfo);
            flag = selectedItems.contains(component);
        }
        return flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedAppsStr = null;
        apps.clear();
        apps = null;
        defaultIcon = null;
        selectedTitle = null;
    }

    boolean isDefaultEntry(CharSequence title) {
        return title.equals(getString(R.string.set_default));
    }

    /**
     * Builds the package;class; key used in selectedItems. It needs a non-null componentName, so
     * it is never reached for the default row.
     */
    static String encodeComponent(AppInfo appInfo) {
        StringBuffer str = new StringBuffer();
        str.append(appInfo.componentName.getPackageName()).append(";")
                .append(appInfo.componentName.getClassName()).append(";");
        return str.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
