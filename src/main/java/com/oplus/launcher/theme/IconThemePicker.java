/*
 * Builds and shows the icon-theme selection dialog. show() collects ThemeItem entries, wraps them
 * in a ThemeItemAdapter and attaches a ThemeItemClickListener that hands the tapped entry to the
 * caller's ThemeSelectListener. In mode 0 the list holds a single theme-store entry with package
 * name "more". After enableInstalledMode() it instead holds the apps found by querying the package
 * manager for several launcher theme intents. The inflater field is set inside show() and read by
 * the adapter, so rows can only be drawn after show() has run.
 */
package com.oplus.launcher.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

public final class IconThemePicker {
    public static int defaultFlags = 0x30001;
    private Context launcherContext;
    private final int limit = Integer.MAX_VALUE;
    LayoutInflater inflater;
    // 0 offers the theme store entry, 1 lists the installed icon packs
    private int mode = 0;

    /**
     * Entries match by package name only, so an app that answers several theme intents yields one
     * entry; the raw list is cast because show() builds it untyped.
     */
    private static boolean containsPackage(ArrayList list, ThemeItem item) {
        for (ThemeItem currentPi : (ArrayList<ThemeItem>) list) {
            if (TextUtils.equals(currentPi.getPackageName(), item.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be called before show(), which reads the mode only while building the list.
     */
    public final void enableInstalledMode() {
        this.mode = 1;
    }

    public final void show(Context context, ThemeSelectListener themeSelectListener) {

        // Icons, labels and the inflater come from the application context, while the dialog
        // itself is built on the context passed in by the caller.
        this.launcherContext = LauncherApplication.getAppContext();
        this.inflater = (LayoutInflater) this.launcherContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager packageManager = this.launcherContext.getPackageManager();
        ArrayList arrayList = new ArrayList(5);
        Resources resources = this.launcherContext.getResources();
        if (this.mode == 0) {
            arrayList.add(new ThemeItem(this,
                    resources.getDrawable(R.drawable.ic_more_theme),
                    this.launcherContext.getString(R.string.theme_store),
                    "more"));
        } else if (this.mode == 1) {
            // Packages answering this first action are added without a duplicate check, while each
            // later query skips packages already listed, so the earliest match keeps its label and
            // icon.
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
            int size = queryIntentActivities.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo resolveInfo = queryIntentActivities.get(i);
                arrayList.add(new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName));
            }
            queryIntentActivities = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
            for (int i2 = 0; i2 < queryIntentActivities.size(); i2++) {
                ResolveInfo applicationInfo = queryIntentActivities.get(i2);
                ThemeItem themeItem = new ThemeItem(this, applicationInfo.loadIcon(packageManager), applicationInfo.loadLabel(packageManager).toString(), applicationInfo.activityInfo.packageName);
                if (!containsPackage(arrayList, themeItem)) {
                    arrayList.add(themeItem);
                }
            }
            queryIntentActivities = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
            for (int i3 = 0; i3 < queryIntentActivities.size(); i3++) {
                ResolveInfo resolveInfo = queryIntentActivities.get(i3);
                ThemeItem themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
                if (!containsPackage(arrayList, themeItem)) {
                    arrayList.add(themeItem);
                }
            }
            // These two queries match the MAIN action plus a category instead of a custom action.
            Intent launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            queryIntentActivities = packageManager.queryIntentActivities(launchIntent, 0);
            for (int k = 0; k < queryIntentActivities.size(); k++) {
                ResolveInfo oricon = queryIntentActivities.get(k);
                ThemeItem themeItem2 = new ThemeItem(this, oricon.loadIcon(packageManager), oricon.loadLabel(packageManager).toString(), oricon.activityInfo.packageName);
                if (!containsPackage(arrayList, themeItem2)) {
                    arrayList.add(themeItem2);
                }
            }
            launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.addCategory("com.anddoes.launcher.THEME");
            queryIntentActivities = packageManager.queryIntentActivities(launchIntent, 0);
            for (int j = 0; j < queryIntentActivities.size(); j++) {
                ResolveInfo oripic = queryIntentActivities.get(j);
                ThemeItem themeItem2 = new ThemeItem(this, oripic.loadIcon(packageManager), oripic.loadLabel(packageManager).toString(), oripic.activityInfo.packageName);
                if (!containsPackage(arrayList, themeItem2)) {
                    arrayList.add(themeItem2);
                }
            }
        }
        ThemeItemAdapter themeItemAdapter = new ThemeItemAdapter(this, this.launcherContext, arrayList);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.HoloLightAlertDialog);
        builder.setTitle(R.string.pref_icon_theme_title);
        // Only mode 1 can produce an empty list, when no installed app answers any of the queries;
        // the dialog then shows a message instead of rows.
        if (arrayList.isEmpty()) {
            builder.setMessage(R.string.no_icon_pack_tip);
        } else {
            builder.setAdapter(themeItemAdapter, null);
        }
        AlertDialog create = builder.create();
        // The click listener goes on the dialog's list view rather than through the builder, and
        // only when that view exists. It gets the same list as the adapter, so a tapped position
        // indexes the matching entry.
        ListView listView = create.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new ThemeItemClickListener(this, context, create, themeSelectListener, arrayList));
        }
        create.show();
    }
}
