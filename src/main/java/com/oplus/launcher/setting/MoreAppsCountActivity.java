/*
 * Lists launcher apps so the user can choose which get an unread-count badge. It copies the
 * launcher model's all-apps list and removes three fixed packages. It also removes any app whose
 * component key matches the saved default Gmail key, the default email key or the
 * pref_more_unread_gmail_count_string preference. The result is sorted with AppLabelComparator and
 * handed to BadgeAdapter. The previously selected packages are read from SettingsPrefs into
 * selectedPackages.
 */
package com.oplus.launcher.setting;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MoreAppsCountActivity extends AppCompatActivity {
    /**
     * Filled from the semicolon-separated list in SettingsPrefs during onCreate.
     */
    ArrayList selectedPackages = new ArrayList();

    private RecyclerView appList;
    private ArrayList appInfos;
    private BadgeAdapter badgeAdapter;
    private Context appContext;
    private LauncherModel launcherModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_more_apps_show_badge);
        appContext = getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle(R.string.pref_more_apps_count_title);
        toolbar.setNavigationOnClickListener(new MoreAppsBackListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IconUtils.setTranslucentStatusBar(this);
        }
        // On Lollipop and later, draws under the status bar and moves the toolbar's parent down by
        // its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar.getParent()).getLayoutParams();
            params.topMargin = IconUtils.getStatusBarHeight(this);
            ((ViewGroup) toolbar.getParent()).setLayoutParams(params);
        }

        appList = (RecyclerView) findViewById(R.id.more_badge_apps_list);

        launcherModel = LauncherAppState.getInstance().getModel();
        // The removals below act on this clone, not on allAppsList.data.
        appInfos = (ArrayList) launcherModel.allAppsList.data.clone();
        Iterator it = appInfos.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = (AppInfo) it.next();
            // Apps with no componentName skip every filter and stay in the list.
            if (appInfo.componentName != null) {
                ComponentName componentName = appInfo.componentName;
                String packageName = componentName.getPackageName();
                // The key has the form "package;class;" with a trailing semicolon, for example
                // "com.example;com.example.Main;", and must match the stored keys exactly.
                String key = componentName.getPackageName() + ";" + componentName.getClassName() + ";";
                // These three packages are always removed, whatever the saved keys say.
                if (!TextUtils.equals("com.fsck.k9", packageName) && !TextUtils.equals("com.whatsapp", packageName) && !TextUtils.equals("com.android.email", packageName)) {
                    // Removes apps already handled by the default Gmail, default email or Gmail
                    // unread-count settings, so they cannot be picked twice.
                    if (key.equals(SettingsPrefs.getDefaultGmailKey(appContext)) || key.equals(SettingsPrefs.getDefaultEmailKey(appContext)) || key.equals(SettingsPrefs.getStringPref(appContext, "pref_more_unread_gmail_count_string"))) {
                        it.remove();
                    }
                } else {
                    it.remove();

                }
            }
        }
        String packages = SettingsPrefs.getSelectedBadgePackages(appContext);
        // A null or empty preference leaves selectedPackages empty; split drops trailing empty
        // strings, so "a;b;" gives a and b.
        if (!TextUtils.isEmpty(packages)) {
            String[] selectedArray = packages.split(";");
            for (int i = 0; i < selectedArray.length; i++) {
                selectedPackages.add(selectedArray[i]);
            }
        }
        // Sorted before the adapter is built, so the list appears in comparator order.
        Collections.sort(appInfos, new AppLabelComparator(this));
        badgeAdapter = new BadgeAdapter(appContext, appInfos);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(badgeAdapter);
    }
}
