/*
 * Builds the grid of downloadable themes. It parses a JSON theme config into WallpaperData
 * entries, keeps only those whose file is missing from the theme directory, and hands them to a
 * ThemeListAdapter in online mode. The shared themes list is filled by reloadThemes, which picks
 * the config source from the test-mode flag. Both the adapter and onItemClick read that list, the
 * click handler by position. onInit must run before onShow, because onShow uses the grid view that
 * onInit finds. After onHide, later onShow calls do no loading, so refresh is then the only path
 * that refills the list.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.download.DownloadTask;
import com.oplus.launcher.theme.store.model.WallpaperData;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.util.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {
    // Local actions.
    public static String uninstalledThemeAction = "oplus_launcheraction_uninstalled_theme";
    /**
     * Both action strings are registered by ThemeTabActivity as intent filter actions for its
     * package-change receiver.
     */
    public static String testModeAction = "action_test_mode";

    // Whether we need to reload themes list, when we reach this view.
    private boolean needLoad = true;

    // The themes data source.
    private List themes;

    // Adapter and grid view.
    private ThemeListAdapter adapter;
    /**
     * Looked up in onInit; onShow needs it to be set already.
     */
    private GridView gridView;

    private Context context;
    /**
     * Running counter stored in the size field of each kept theme. It is never reset, so indices
     * keep growing across reloads: a first load assigns 0, 1, 2 and a later reload continues at 3.
     */
    private int itemIndex = 0;

    public ThemeOnlineView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout();
    }

    /**
     * Inflate view's layout.
     */
    private void inflateLayout() {
        // Attaches theme_list_view as children of this view because attachToRoot is true, so the
        // grid_view lookup in onInit finds it within this view.
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /**
     * Loads the themes of the theme config whose files are not present yet, in random order.
     */
    private void loadLocalThemes() {
        String json = null;
        try {
            json = ThemeConfigService.readThemeConfig();
        } catch (Exception e) {
        }
        // A failed read is swallowed and, like a null result, leaves themes as reloadThemes left
        // it, which is empty.
        if (json == null) {
            return;
        }
        ArrayList<WallpaperData> tmpThemes = new ArrayList<>();
        String fileName = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonthems = jsonObject.getJSONArray("themes");
            for (int i = 0; i < jsonthems.length(); i++) {
                JSONObject item = jsonthems.getJSONObject(i);
                WallpaperData d = new WallpaperData();
                // WallpaperData fields carry other meanings here: url holds the package name,
                // author the preview, state the new/hot tag, version the download link, and size
                // the display index.
                d.url = item.optString("package_name");
                String theme_name_cn = item.optString("theme_name_cn");
                String theme_name_en = item.optString("theme_name_en");
                d.title = LauncherUtils.isChineseLocale() ? theme_name_cn : theme_name_en;
                d.path = SettingsPrefs.themeDir;
                d.author = item.optString("theme_preview");
                d.state = item.optInt("new_hot_tag");
                d.version = item.optString("apk_url");
                // Every entry loaded here is free, so onItemClick takes the download-dialog branch
                // for these themes.
                d.free = true;
                d.selected = false;
                // If any entry's package name is shorter than 19 characters, substring throws and
                // the catch below drops the whole batch, because tmpThemes is merged into themes
                // only after the loop.
                fileName = d.url.substring(19);
                File file = new File(d.path + fileName);
                // The theme directory and file name are joined without adding a separator. Only
                // themes not yet present on disk are offered.
                if (!file.exists()) {
                    d.size = itemIndex++;
                    tmpThemes.add(d);
                }
            }
            for (WallpaperData theme : tmpThemes) {
                themes.add(theme);
            }

            // Show the themes in random order.
            Collections.shuffle(themes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the test mode themes whose files are not present yet.
     */
    private void loadOnlineThemes() {
        // Parses the same way as loadLocalThemes, but reads the cached config, marks each entry
        // selected and keeps config order without shuffling.
        String json = null;
        try {
            json = ThemeConfigService.readCachedConfig();
        } catch (Exception e) {
        }
        if (json == null) return;
        ArrayList<WallpaperData> tmpThemes = new ArrayList<>();
        String fileName = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonthems = jsonObject.getJSONArray("themes");
            for (int i = 0; i < jsonthems.length(); i++) {
                JSONObject item = jsonthems.getJSONObject(i);
                WallpaperData d = new WallpaperData();
                d.url = item.optString("package_name");
                String theme_name_cn = item.optString("theme_name_cn");
                String theme_name_en = item.optString("theme_name_en");
                d.title = LauncherUtils.isChineseLocale() ? theme_name_cn : theme_name_en;

                d.path = SettingsPrefs.themeDir;
                d.author = item.optString("theme_preview");
                d.state = item.optInt("new_hot_tag");
                d.version = item.optString("apk_url");
                d.free = true;
                d.selected = true;
                fileName = d.url.substring(19);
                File file = new File(d.path + fileName);
                if (!file.exists()) {
                    d.size = itemIndex++;
                    tmpThemes.add(d);
                }
            }
            for (WallpaperData theme : tmpThemes) {
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the non-test list and builds a new adapter only while needLoad is set, releasing any
     * previous adapter first. The column count comes from an integer resource used only in online
     * mode.
     */
    @Override
    protected final void onShow() {
        super.onShow();
        if (needLoad) {
            reloadThemes(false);

            if (adapter != null) {
                adapter.release();
            }
            adapter = new ThemeListAdapter(context, themes);
            adapter.enableOnlineMode();

            // Set grid view columns
            gridView.setNumColumns(context.getResources()
                    .getInteger(R.integer.theme_grid_columns_online));
            gridView.setAdapter(adapter);
            needLoad = false;
        }
    }

    /**
     * Must run before onShow: it looks up the grid view and registers this view as its item-click
     * handler.
     */
    @Override
    protected final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Executing the downloading theme async task.
     */
    protected final void startDownload(String pkgName, String path) {
        // Runs on the shared thread pool, so several downloads can proceed in parallel instead of
        // queuing on AsyncTask's serial default executor.
        DownloadTask task = new DownloadTask(pkgName, path, context);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Refills the existing themes list in place, because reloadThemes clears rather than replaces
     * it, and then notifies the adapter. Passing true for testMode switches the source to the
     * cached config.
     */
    @Override
    public final void refresh(boolean testMode) {
        reloadThemes(testMode);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and releases the adapter but keeps the adapter reference. needLoad stays
     * false, so a later onShow will not rebuild anything.
     */
    @Override
    protected final void onHide() {
        super.onHide();
        needLoad = false;
        if (themes != null) {
            themes.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * position indexes straight into themes. Free themes open a confirm dialog whose download
     * button receives item.version (the apk_url) and the theme directory. Other themes open the
     * store listing for item.url.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WallpaperData item = (WallpaperData) themes.get(position);
        if (item.free) {
            String pkgName = item.version;
            String path = item.path;
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(R.string.download_them_dialog_title);
            builder.setMessage(R.string.download_theme_dialog_message)
                    .setPositiveButton(R.string.download, new OnlineThemeClickListener(this, pkgName, path, builder))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            LauncherUtils.openInPlayStore(context, item.url);
        }
		
		// Both analytics events are sent on every click, whichever branch ran.
		StatsReporter.reportEventType(context, "ThemeStore", "goToPlayStore");
		StatsReporter.reportEventType(context, "ThemeStore", "onLineTab_position: " + position);
    }

    /**
     * Reload the themes list data set.
     *
     * @param testMode The test mode flag.
     */
    private void reloadThemes(boolean testMode) {
        // Clears an existing list instead of replacing it, so anything holding the same reference
        // sees the new contents.
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }

        if (testMode) {
            loadOnlineThemes();
        } else {
            loadLocalThemes();
        }
    }
}
