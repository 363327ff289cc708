package com.oplus.kkwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hibernate apps: the installed apps that are not system apps, those that may run (not stopped)
 * first, under pinned headers. The apps ticked are hibernated: their background processes are
 * killed and their details pages opened, where they are force-stopped (by hand, or by the
 * accessibility service).
 */
public class HibernateActivity extends Activity {
    PackageManager packageManager;
    /**
     * The app rows only.
     */
    ArrayList items = new ArrayList();
    /**
     * The rows shown: each header followed by its apps.
     */
    ArrayList displayItems = new ArrayList();
    HibernateAdapter adapter;
    PinnedSectionListView listView;
    ProgressBar loadingView;
    HibernateHandler handler;
    boolean firstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hibernate_activity);
        packageManager = getPackageManager();
        listView = (PinnedSectionListView) findViewById(R.id.hibernate_list);
        loadingView = (ProgressBar) findViewById(R.id.hibernate_loading);
        findViewById(R.id.hibernate_start).setOnClickListener(new HibernateClickListener(this));
        firstOpen = getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).getBoolean("first_open_hibernate_key", true);
        handler = new HibernateHandler(this);
        adapter = new HibernateAdapter(this, this);
        new Thread(new HibernateLoader(this), "HibernateLoader").start();
    }

    /**
     * Reads the apps (off the UI thread) and hands the new rows to the UI thread.
     */
    final void loadItems() {
        ArrayList systemApps = SystemAppLister.getSystemAppPackages(packageManager);
        final ArrayList running = new ArrayList();
        final ArrayList stopped = new ArrayList();
        List<ApplicationInfo> installed = packageManager.getInstalledApplications(0);
        Collections.sort(installed, new ApplicationInfo.DisplayNameComparator(packageManager));
        for (ApplicationInfo info : installed) {
            if (systemApps.contains(info.packageName) || info.packageName.equals(getPackageName())) {
                continue;
            }
            // A stopped app runs nothing until it is opened again.
            if ((info.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                running.add(new HibernateItem(this, info, 0));
            } else {
                stopped.add(new HibernateItem(this, info, 1));
            }
        }
        final ArrayList rows = new ArrayList();
        rows.add(new HibernateItem(this, getString(R.string.hibernate_running_title), 0));
        rows.addAll(running);
        rows.add(new HibernateItem(this, getString(R.string.hibernate_stopped_title), 1));
        rows.addAll(stopped);
        final ArrayList apps = new ArrayList(running);
        apps.addAll(stopped);
        handler.post(new HibernateRowsRunnable(this, apps, rows));
    }

    /**
     * Hibernates the ticked apps, then reads the list again.
     */
    final void startHibernate() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (Object object : items) {
            HibernateItem item = (HibernateItem) object;
            if (!item.selected) {
                continue;
            }
            activityManager.killBackgroundProcesses(item.packageName);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", item.packageName, null));
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
            item.selected = false;
        }
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new HibernateLoader(this), "HibernateLoader").start();
    }

    final void finishFirstOpen() {
        firstOpen = false;
    }
}
