/*
 * Shows the installed and built-in launcher themes in a grid and applies the one the user picks.
 * themes is the ordered list given to the adapter, and positionByPackage maps each package to its
 * index in that list, so applyThemeAt can clear the previously current entry. onInit must run
 * first because it creates the grid reference, map and handler, and setPackageName should come
 * before loading, since each entry's downloaded flag marks the current package. onShow loads once
 * while needsReload is set and onHide releases everything. A grid click either opens the
 * color-theme screen or offers apply, share, rate and uninstall actions.
 */
package com.oplus.launcher.theme.store;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.ad.AdDeviceInfo;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.LauncherApplication;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.dialog.ListDialog;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.ColorThemeConfigActivity;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.theme.store.model.WallpaperData;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private ThemeListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Starts true so the first onShow builds the list and adapter; onShow sets it false
     * afterwards.
     */
    private boolean needsReload = true;
    /**
     * When true, setWallpaperFromPackage finds the drawable but never sets it.
     */
    boolean skipWallpaper = false;
    Context context;
    /**
     * Entry index equals grid position; index 0 is always the color theme.
     */
    List<WallpaperData> themes;
    /**
     * Package of the theme treated as applied; isCurrent compares against it, and applyThemeAt
     * replaces it when a free theme is applied.
     */
    String currentPackage;
    /**
     * Package to index in themes; a later put for the same package overwrites the earlier index.
     */
    HashMap<String, Integer> positionByPackage;
    public static String installedAction = "oplus_launcheraction_installed_theme";
    Handler handler;

    public ThemeInstalledView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public ThemeInstalledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public ThemeInstalledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    /**
     * A package already in themes is skipped, so the earliest source wins. size is the list length
     * when the entry is added, so it matches the entry's real index and skipped duplicates take none.
     */
    private void addResolvedThemes(PackageManager pm, List<ResolveInfo> ris) {
        for (int i = 0; i < ris.size(); i++) {
            ResolveInfo ri = ris.get(i);
            WallpaperData theme = new WallpaperData();
            // url holds the package name, and downloaded here means the entry is the current
            // theme, not that anything was downloaded.
            theme.url = ri.activityInfo.packageName;
            theme.title = ri.activityInfo.loadLabel(pm).toString();
            theme.downloaded = isCurrent(theme.url);
            theme.size = themes.size();
            boolean exist = false;
            for (WallpaperData t : themes) {
                if (TextUtils.equals(t.url, theme.url)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                themes.add(theme);
                positionByPackage.put(theme.url, theme.size);
            }
        }
    }

    private void loadThemes(boolean onlyShowBuildIn) {
        // The existing list object is emptied and reused rather than replaced.
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList<WallpaperData>();
        }

        if (positionByPackage == null) {
            positionByPackage = new HashMap<>();
        } else {
            positionByPackage.clear();
        }

        // The color theme is always added first; onItemClick treats position 0 as this entry and
        // opens its configuration screen instead of the action list.
        WallpaperData theme = new WallpaperData();
        theme.title = context.getString(R.string.android_color_theme);
        theme.url = "com.oplus.launcher.colortheme";
        theme.downloaded = isCurrent(theme.url);
        theme.size = 0;
        themes.add(theme);
        positionByPackage.put(theme.url, 0);

        // Styles 0, 1 and 3 add three built-ins at indices 1 to 3. Style 2 adds four at indices 1
        // to 4, taking each index from the list size. Any other style adds none, so installed
        // packages start at index 1.
        int themeTabStyle = SettingsPrefs.getThemeTabStyle(context);
        Log.e("kk_ThemeInstalledView", "themeTabStyle = " + themeTabStyle);
        switch (themeTabStyle) {
            case 0:
            case 1:
            case 3:
                theme = new WallpaperData();
                // The format call fills the string's placeholder with "O".
                theme.title = String.format(context.getString(R.string.android_l_theme), "O");
                theme.url = "com.oplus.launcher.androidL";
                theme.downloaded = isCurrent(theme.url);
                theme.size = 1;
                themes.add(theme);
                positionByPackage.put(theme.url, 1);

                theme = new WallpaperData();
                theme.title = context.getString(R.string.android_n_theme);
                theme.url = "com.oplus.launcher.androidN_1";
                theme.downloaded = isCurrent(theme.url);
                theme.size = 2;
                themes.add(theme);
                positionByPackage.put(theme.url, 2);

                theme = new WallpaperData();
                theme.title = context.getString(R.string.native_theme);
                theme.url = "native";
                theme.downloaded = isCurrent(theme.url);
                theme.size = 3;
                themes.add(theme);
                positionByPackage.put(theme.url, 3);
                break;
            case 2:
                theme = new WallpaperData();
                theme.title = String.format(context.getString(R.string.android_S8_theme), "O");
                theme.url = "com.oplus.launcher.androidS8";
                theme.downloaded = isCurrent(theme.url);
                theme.size = themes.size();
                themes.add(theme);
                positionByPackage.put(theme.url, theme.size);

                theme = new WallpaperData();
                theme.title = String.format(context.getString(R.string.android_S8_theme_unity), "O");
                theme.url = "com.oplus.launcher.androidS8.unity";
                theme.downloaded = isCurrent(theme.url);
                theme.size = themes.size();
                themes.add(theme);
                positionByPackage.put(theme.url, theme.size);

                theme = new WallpaperData();
                theme.title = context.getString(R.string.android_n_theme);
                theme.url = "com.oplus.launcher.androidN_1";
                theme.downloaded = isCurrent(theme.url);
                theme.size = themes.size();
                themes.add(theme);
                positionByPackage.put(theme.url, theme.size);

                theme = new WallpaperData();
                theme.title = context.getString(R.string.native_theme);
                theme.url = "native";
                theme.downloaded = isCurrent(theme.url);
                theme.size = themes.size();
                themes.add(theme);
                positionByPackage.put(theme.url, theme.size);
                break;
            default:
                break;
        }

        // Each query's matches go through addResolvedThemes in this order. An exception or
        // OutOfMemoryError stops the remaining queries but keeps the entries already added, and is
        // only reported as an event.
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent("com.gau.go.launcherex.theme");
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            addResolvedThemes(pm, resolveInfos);

            Intent intentAdw = new Intent("org.adw.launcher.THEMES");
            List<ResolveInfo> resolveInfosAdw = pm.queryIntentActivities(intentAdw, 0);
            addResolvedThemes(pm, resolveInfosAdw);

            Intent intentNativeTheme = new Intent("com.oplus.launcher.themes");
            List<ResolveInfo> mResolveInfoList = pm.queryIntentActivities(intentNativeTheme, 0);
            addResolvedThemes(pm, mResolveInfoList);

            Intent fedeIntent = new Intent(Intent.ACTION_MAIN);
            fedeIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            List<ResolveInfo> fedeIconPack = pm.queryIntentActivities(fedeIntent, 0);
            addResolvedThemes(pm, fedeIconPack);

            Intent anddoesIconPack = new Intent(Intent.ACTION_MAIN);
            anddoesIconPack.addCategory("com.anddoes.launcher.THEME");
            List<ResolveInfo> anddoesIconPackList = pm.queryIntentActivities(anddoesIconPack, 0);
            addResolvedThemes(pm, anddoesIconPackList);

        } catch (Exception e) {
            StatsReporter.reportEventType(context, "ThemeStore", "ex_initThemeData");
        } catch (OutOfMemoryError oom) {
            StatsReporter.reportEventType(context, "ThemeStore", "oom_initThemeData");
        }

        String resultLocal2;
        try {
            // Built-in-only refreshes read the cached config and the normal path reads the theme
            // config; any exception leaves the string null, and the config section is skipped.
            if (onlyShowBuildIn) {
                resultLocal2 = ThemeConfigService.readCachedConfig();
            } else {
                resultLocal2 = ThemeConfigService.readThemeConfig();
            }
        } catch (Exception e) {
            resultLocal2 = null;
        }
        if (resultLocal2 != null) {
            List<WallpaperData> localData = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(resultLocal2);
                JSONArray jsonArray = jsonObject.getJSONArray("themes");
                JSONObject jObject;
                // Fields are reused: author holds the preview, version the apk URL, state the
                // new/hot tag. An entry is listed only if themeDir + title exists. The title
                // depends on the UI language, so the file checked does too.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jObject = jsonArray.getJSONObject(i);
                    WallpaperData wd = new WallpaperData();
                    wd.url = jObject.optString("package_name");
                    wd.title = LauncherUtils.isChineseLanguage() ?
                            jObject.optString("theme_name_cn") : jObject.optString("theme_name_en");
                    wd.path = SettingsPrefs.themeDir;
                    wd.author = jObject.optString("theme_preview");
                    wd.state = jObject.optInt("new_hot_tag");
                    wd.version = jObject.optString("apk_url");
                    wd.free = true;
                    // selected records whether the list was built from the cached config.
                    wd.selected = onlyShowBuildIn;
                    wd.downloaded = isCurrent(wd.url);
                    File testFile = new File(wd.path + wd.title);
                    if (testFile.exists()) {
                        wd.timestamp = testFile.lastModified();
                        localData.add(wd);
                    }
                }
                // Sorting happens only after all entries are parsed, so a JSON error inside the
                // loop adds none of the config themes.
                Collections.sort(localData, new ThemeInstalledComparator(this));
                for (int i = 0; i < localData.size(); i++) {
                    // The index is taken before the add, so it matches the new entry's position:
                    // with 6 entries already listed, the first sorted theme maps to 6. Unlike
                    // addResolvedThemes there is no duplicate check, so an already listed package
                    // appears twice and the map keeps the later index.
                    positionByPackage.put(localData.get(i).url, themes.size());
                    themes.add(localData.get(i));
                }
                localData.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /**
     * A null url matches only a null currentPackage, since TextUtils.equals treats two nulls as
     * equal.
     */
    private boolean isCurrent(String url) {
        return TextUtils.equals(url, currentPackage);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the applying dialog if one was created and then redraws the grid so the new
     * current-theme flags show.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        refreshAdapter();
    }

    @Override
    protected final void onShow() {
        super.onShow();
        // Reloads only while needsReload is true; the old adapter is released before a new one is
        // built on the freshly loaded list.
        if (needsReload) {
            loadThemes(false);
            if (adapter != null) {
                adapter.release();
            }
            adapter = new ThemeListAdapter(context, themes);
            gridView.setAdapter(adapter);
            needsReload = false;
        }
    }

    public final void applyThemeAt(int position) {
        boolean K_needCard = false;
        // Positions past the end of the list are ignored.
        if (themes.size() - 1 >= position) {
            WallpaperData themeWallpaper = themes.get(position);
            String adPkg = themeWallpaper.url;
            // Only packages ending in ".premium" and missing from the saved theme-ad map go
            // through the unlock check; any other entry goes straight to applying.
            if (adPkg.endsWith(".premium")) {
                if (!ThemeAdPrefs.loadThemeAdPackages(this.context).containsKey(adPkg)) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                    // The stored string is split on ";": "a;b" gives two packages, while an empty
                    // string gives one empty element, which the next check treats as no recorded
                    // ad apps.
                    String[] adpkgs = prefs.getString("pref_installed_ads_pkg", "").split(";");
                    if (adpkgs.length > 1 || !"".equals(adpkgs[0])) {
                        List<String> installList = FavoriteStore.getInstance(this.context).getAllPackages();
                        // first ad package that is installed on the device
                        String installedAdPkg = null;
                        // The first recorded ad package, in stored order, that appears in
                        // FavoriteStore's package list is taken, and both loops stop there.
                        for (String adpkg : adpkgs) {
                            for (String installed : installList) {
                                if (installed.equals(adpkg)) {
                                    installedAdPkg = adpkg;
                                    break;
                                }
                            }
                            if (installedAdPkg != null) {
                                break;
                            }
                        }
                        if (installedAdPkg != null) {
                            AdDeviceInfo.recordInstalledAdApp(this.context, installedAdPkg);
                            SharedPreferences sp = this.context.getSharedPreferences("theme_ad_pref", Context.MODE_PRIVATE);
                            Set<String> adThemeSet = sp.getStringSet("pref_theme_ad_packagename", null);
                            // Each unlock is stored as the premium package and the ad package
                            // joined by ";;".
                            String adThemeStr = adPkg + ";;" + installedAdPkg;
                            if (adThemeSet == null) {
                                adThemeSet = new HashSet<>(0);
                            } else {
                                // The set returned by getStringSet must not be modified in place,
                                // so it is copied before the new entry is added.
                                adThemeSet = new HashSet<>(adThemeSet);
                            }
                            adThemeSet.add(adThemeStr);
                            sp.edit().putStringSet("pref_theme_ad_packagename", adThemeSet).commit();
                            StatsReporter.reportEvent(this.context, "click_apply_has_one_ad_app_actived");
                            // After this unlock K_needCard stays false, so the theme is applied
                            // below in the same call.
                            Toast.makeText(this.context, "You had unlock this theme", Toast.LENGTH_LONG).show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                            builder.setTitle(getResources().getString(R.string.premium_theme_title));
                            builder.setMessage(getResources().getString(R.string.theme_need_click_app_message));
                            builder.setPositiveButton(getResources().getString(R.string.got_it), new DismissClickListener(this)).create().show();
                            // K_needCard blocks the apply step below; the theme stays unapplied
                            // until an ad app is found on a later attempt.
                            K_needCard = true;
                        }
                    } else {
                        AlertDialog.Builder ft = new AlertDialog.Builder(this.context);
                        ft.setTitle(getResources().getString(R.string.premium_theme_title));
                        ft.setMessage(getResources().getString(R.string.theme_open_adlist_message));
                        ft.setPositiveButton(getResources().getString(R.string.goto_ad_list), new AdRecommendClickListener(this)).create().show();
                        K_needCard = true;
                    }
                }
            }
            // Nothing happens when the entry is already current, because downloaded marks the
            // current theme.
            if (!K_needCard && !themeWallpaper.downloaded) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getString(R.string.applying_theme));
                progressDialog.show();
                if (themeWallpaper.free) {
                    // Index of the entry currently marked current, falling back to 1 when the
                    // package has no mapping. Example: current theme at 3 and the user applies 5,
                    // so entry 3 is cleared and entry 5 becomes current.
                    int lastIndex = positionByPackage.get(currentPackage) == null ? 1 : (int) positionByPackage.get(currentPackage);
                    themes.get(lastIndex).downloaded = false;
                    currentPackage = themeWallpaper.url;
                    themeWallpaper.downloaded = true;
                    // The title, not the package, is sent as the theme file name, matching the
                    // themeDir + title file that loadThemes checks.
                    String resPath = themeWallpaper.title;
                    Intent applyThemeIntent = new Intent("com.oplus.launcher.ACTION_APPLY_THEME");
                    applyThemeIntent.putExtra("EXTRA_THEME_FILE_NAME", resPath);
                    applyThemeIntent.putExtra("EXTRA_THEME_PKG", themeWallpaper.url);
                    applyThemeIntent.putExtra("EXTRA_THEME_NAME", themeWallpaper.title);
                    context.sendBroadcast(applyThemeIntent);
                    // Spaces are removed to form the folder name: "Blue Sky" looks for themeDir +
                    // "BlueSky/wallpaper.jpg".
                    String themeName = themeWallpaper.title.replace(" ", "").trim();
                    String wallpaperPath = SettingsPrefs.themeDir + themeName + "/" + "wallpaper.jpg";
                    if (Paths.fileExists(wallpaperPath)) {
                        // The wallpaper is set on the thread pool; without a wallpaper file the
                        // dialog is closed right away.
                        new ApplyWallpaperTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
                    } else {
                        dismissProgress();
                    }
                    // Choosing the N theme forces the "clip" icon style, and leaving it while
                    // "clip" is set switches to "line". This reads the old package name, so it
                    // must run before setThemePackageName below.
                    if (TextUtils.equals("com.oplus.launcher.androidN_1", themeWallpaper.url)) {
                        SettingsPrefs.setThemeIconStyle(context, "clip");
                    } else if (TextUtils.equals(SettingsPrefs.getThemePackageName(context), "com.oplus.launcher.androidN_1")
                            && TextUtils.equals(SettingsPrefs.getThemeIconStyle(context), "clip")) {
                        SettingsPrefs.setThemeIconStyle(context, "line");
                    }
                    SettingsPrefs.setThemeFileName(context, themeName);
                    SettingsPrefs.setThemeName(context, themeWallpaper.title);
                    SettingsPrefs.setThemePackageName(context, themeWallpaper.url);
                } else {
                    // Entries not marked free are applied later through an ApplyThemeRunnable
                    // posted with a 100 ms delay.
                    handler.postDelayed(new ApplyThemeRunnable(this, position), 100);
                }
            }
        }
    }

    @Override
    protected final void onInit(Bundle savedState) {
        super.onInit(savedState);
        // The grid, the position map and the handler are created here, so onShow and applyThemeAt
        // depend on onInit having run.
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        positionByPackage = new HashMap<String, Integer>();
        handler = new InstalledThemeHandler(this);
    }

    @Override
    public final void setPackageName(String pkg) {
        currentPackage = pkg;
        // A null package falls back to this app's own package name, which isCurrent then compares
        // against.
        if (currentPackage == null) {
            currentPackage = context.getPackageName();
        }
        // The superclass receives the original argument, which may be null.
        super.setPackageName(pkg);
    }

    @Override
    public final void refresh(boolean onlyShowBuildIn) {
        loadThemes(onlyShowBuildIn);
        refreshAdapter();
    }

    @Override
    protected final void onHide() {
        super.onHide();
        needsReload = false;
        // Expects onShow to have created the adapter; the list and map are emptied after it is
        // released.
        adapter.release();
        themes.clear();
        positionByPackage.clear();
    }

    protected final boolean setWallpaperFromPackage(String pkg) {
        boolean success = false;
        try {
            Context other = this.context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            Resources r = other.getResources();
            // getIdentifier returns 0 when a name is missing, so both lookups are checked for a
            // positive id. The "theme_wallpaper" string in the other package names the drawable to
            // use.
            int resourceId = r.getIdentifier("theme_wallpaper", "string", pkg);
            if (resourceId > 0) {
                resourceId = r.getIdentifier(r.getString(resourceId), "drawable", pkg);
                if (resourceId > 0 && !this.skipWallpaper) {
                    LauncherUtils.setWallpaper(LauncherApplication.getAppContext(), r, resourceId);
                    success = true;
                }
            }
        } catch (Exception e) {
            // A missing package or resource error lands here, and the method returns false.
            e.printStackTrace();
        }
        return success;
    }


    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Position 0 is the color theme, which opens its own configuration screen instead of the
        // action dialog.
        if (position == 0) {
            ColorThemeConfigActivity.start(context);
        } else if (themes.size() - 1 >= position) {
            ListDialog dialog = new ListDialog(context);
            final String packageName = themes.get(position).url;
            final String title = themes.get(position).title;
            ListView listView = new ListView(context);

            List<String> list = new ArrayList<>();
            list.add(context.getString(R.string.theme_apply));
            list.add(context.getString(R.string.theme_share));
            list.add(context.getString(R.string.theme_rate));
            // The uninstall action is left out for this app's own package, so the dialog lists
            // three actions for it and four for any other entry.
            if (!TextUtils.equals(context.getPackageName(), packageName)) {
                list.add(context.getString(R.string.theme_uninstall));
            }
            listView.setAdapter(new ListDialogAdapter(context, list));
            dialog.setListView(listView);
            // A new ListView has no layout params until it is added to a parent, so this width can
            // only be set after setListView.
            listView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_install_choose_list_wigth);

            listView.setOnItemClickListener(new InstalledItemClickListener(this, position, title, packageName, dialog));
            dialog.show();
        }
        // Reported for every click, including position 0 and positions past the end of the list.
        StatsReporter.reportEventType(context, "ThemeStore", "installedTab_clickPosition: " + position);
    }
}
