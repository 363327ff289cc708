/*
 * Refreshes the online theme catalog on a background thread. onHandleIntent first fetches one
 * config into a test cache file. It then resolves the theme config address, downloads that config,
 * caches it and downloads a PNG preview per theme before broadcasting to ThemeOnlineView
 * listeners. The resolved theme and wallpaper config addresses are shared with WpaperConfigService
 * through the multi-process store_pref_file, together with the time they were fetched, and are
 * reused for 48 hours. fetchConfigUrls tries three lookup servers in turn, and readCachedConfig
 * and readThemeConfig hand the two cached files to other code.
 */
package com.oplus.launcher.theme.store.config;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.charging.util.DeviceIdUtil;
import com.oplus.ad.AdDeviceInfo;
import com.oplus.launcher.theme.store.ThemeOnlineView;
import com.oplus.launcher.util.HttpUtil;
import com.oplus.launcher.util.IoUtil;
import com.oplus.launcher.util.Paths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConfigService extends IntentService {
    private static final String ACTION_GET_THEME_CONFIG = "com.oplus.launcher.ACTION_GET_THEME_CONFIG";
    private static final String EXTRA_THEME_VERSION = "extra_theme_version";
    private static final String PREF_NEW_THEME = "THEME_NEW";
    private static final String ACTION_KK_THEME_ICON_CHANGE = "com.oplus.launcher.ACTION_KK_THEME_ICON_CHANGE";

    private static final String CONFIG_URL = "http://203.0.113.1:8002/theme/uploadfile/theme_config.txt";

    private static final String FIRST_THEME_CONFIG_URL = "http://cdn.example/theme_cfg.txt";
    private static final String PRIMARY_CFG_URL = "http://config.example/cfg/get_cfg.php";
    private static final String SECOND_THEME_CONFIG_URL = "http://203.0.113.1/cfg/get_cfg.php";
    private static final String THIRD_THEME_CONFIG_URL = "http://203.0.113.2/cfg/get_cfg.php";

    public ThemeConfigService() {
        super("ThemeConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (ACTION_GET_THEME_CONFIG.equals(intent.getAction())) {
            try {
                // This first fetch stands apart: its failures are caught here so the main refresh
                // below still runs, and only readCachedConfig reads the file it writes.
                try {
                    String json = HttpUtil.request(StoreServer.url(CONFIG_URL), new Bundle());
                    JSONObject newTheme = new JSONObject(json);
                    int cloudVersion = newTheme.optInt("config_version");

                    String testPath = testConfigPath();
                    File testFile = new File(testPath);
                    if (!testFile.exists()) {
                        File fileParent = testFile.getParentFile();
                        fileParent.mkdirs();
                        testFile.createNewFile();
                    }
                    writeConfigFile(json, testFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // WpaperConfigService reads and writes the same three keys in this file.
                SharedPreferences pref = getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
                String url = pref.getString("theme_cfg_url", "");
                String wallpaperUrl;
                // the cached config urls are requested again after 48 hours
                if (!TextUtils.isEmpty(url)) {
                    // If no timestamp was ever saved, the default -1 makes the elapsed time huge,
                    // so the cached address is looked up again.
                    long lastReqTime = System.currentTimeMillis() - pref.getLong("last_req_service_cfg", -1);
                    // 48*60*60*1000 is 172,800,000 ms, which fits in an int.
                    if (lastReqTime >= 48 * 60 * 60 * 1000) {
                        url = null;
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    // Either entry may be null or empty when all three lookups fail. It is stored
                    // anyway; an empty theme address falls back below and is looked up again on
                    // the next run.
                    String[] configUrls = fetchConfigUrls(getApplicationContext());
                    url = configUrls[0];
                    wallpaperUrl = configUrls[1];
                    pref.edit()
                            .putString("theme_cfg_url", url)
                            .putString("wallpaper_cfg_url", wallpaperUrl)
                            .putLong("last_req_service_cfg", System.currentTimeMillis())
                            .apply();
                }

                // This fixed address is used only when no theme address could be resolved, and it
                // goes through StoreServer.url like the other fixed ones.
                String themeUrl = FIRST_THEME_CONFIG_URL;
                String json;
                if (TextUtils.isEmpty(url)) {
                    json = HttpUtil.request(StoreServer.url(themeUrl), new Bundle());
                } else {
                    json = HttpUtil.request(url, new Bundle());
                }
                JSONObject newTheme = new JSONObject(json);

                // optInt gives 0 when config_version is missing.
                int cloudVersion = newTheme.optInt("config_version");
                String onlinePath = themeConfigPath();
                File onlineFile = new File(onlinePath);
                boolean existed = true;
                if (!onlineFile.exists()) {
                    File fileParent = onlineFile.getParentFile();
                    fileParent.mkdirs();
                    onlineFile.createNewFile();
                    existed = false;
                }
                // cloudVersion >= 0 holds for any missing or non-negative version. So the cache is
                // rewritten, the flag set and previews fetched unless the version is negative and
                // the file already existed.
                if (cloudVersion >= 0 || !existed) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putInt(EXTRA_THEME_VERSION, cloudVersion).commit();
                    // Sets the flag and broadcasts ACTION_KK_THEME_ICON_CHANGE.
                    setNewThemeFlag(this, true);
                    writeConfigFile(json, onlineFile);
                    JSONArray array = newTheme.getJSONArray("themes");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject theme = array.getJSONObject(i);
                        String icon = theme.optString("theme_preview");
                        String packageName = theme.optString("package_name");
                        // Previews already on disk are never replaced, so a package keeps its
                        // first downloaded image.
                        downloadIcon(icon, packageName);
                    }
                }
                // Sent after every run that reaches this point, whether or not the cache was
                // rewritten. It is skipped only when an exception reaches the outer catch.
                Intent uninstalledThemeIntent = new Intent();
                uninstalledThemeIntent.setAction(ThemeOnlineView.uninstalledThemeAction);
                Application application = getApplication();
                application.sendBroadcast(uninstalledThemeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the path escapes the icon folder, when the preview file already exists, or
     * when the download or decode fails.
     */
    private static Bitmap downloadIcon(String url, String pkgName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        Bitmap bitmap = null;
        File created = null;
        try {
            String path = themeDir() + "icon/" + pkgName;
            File file = new File(path);
            if (!isInIconDir(file)) {
                return null;
            }

            if (!file.exists()) {
                File parent = file.getParentFile();
                parent.mkdirs();
                file.createNewFile();
                // Only a file created here is deleted on failure, so an existing preview is never
                // removed.
                created = file;
            } else {
                return null;
            }

            URL iconUrl = new URL(url);
            conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            inputStream = conn.getInputStream();
            outputStream = new FileOutputStream(file);

            // The image is re-encoded as PNG at quality 100 whatever its source format.
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            if (bitmap == null && created != null) {
                created.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    private static boolean isInIconDir(File file) throws IOException {
        String base = new File(themeDir(), "icon").getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * FileWriter truncates, so afterwards the file holds exactly json.
     */
    private static void writeConfigFile(String json, File file) throws IOException {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(json);
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * commit writes synchronously, so receivers of the broadcast read the updated flag.
     */
    public static void setNewThemeFlag(Context context, boolean isNew) {
        context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(PREF_NEW_THEME, isNew)
                .commit();
        context.sendBroadcast(new Intent(ACTION_KK_THEME_ICON_CHANGE));
    }

    public static boolean hasNewTheme(Context context) {
        SharedPreferences pref = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(PREF_NEW_THEME, false);
    }

    /**
     * onHandleIntent never reads this version extra, so it does not affect whether the refresh
     * runs.
     */
    public static void requestConfig(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int version = pref.getInt(EXTRA_THEME_VERSION, 0);
        Intent intent = new Intent(context, ThemeConfigService.class);
        intent.setAction(ACTION_GET_THEME_CONFIG);
        intent.putExtra(EXTRA_THEME_VERSION, version);
        context.startService(intent);
    }

    /**
     * Holds the response from the first fetch in onHandleIntent and is read by readCachedConfig.
     */
    private static String testConfigPath() {
        return themeDir() + "theme_config_test";
    }
    private static String themeConfigPath() {
        return themeDir() + "theme_config_new";
    }

    private static String themeDir() {
        return Paths.getAppDir() + "/.theme/";
    }

    /**
     * Reads the test cache, not the main theme config. Returns null when the file is empty and
     * throws FileNotFoundException when it is missing.
     */
    public static String readCachedConfig() throws IOException {
        String path = testConfigPath();
        File file = new File(path);

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return readLines(reader);
        } finally {
            if (reader != null) {
                IoUtil.closeQuietly(reader);
            }
        }
    }

    public static String readThemeConfig() throws IOException {
        String path = themeConfigPath();
        File file = new File(path);

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return readLines(reader);
        } finally {
            if (reader != null) {
                IoUtil.closeQuietly(reader);
            }
        }
    }

    /**
     * The whole text, each line ending in a line break; null for an empty file.
     */
    private static String readLines(BufferedReader reader) throws IOException {
        // Example: lines a and b give "a\nb\n". Unlike the picks reader, this keeps the final
        // break.
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (line != null) {
            sb.append(line).append('\n');
            line = reader.readLine();
        }
        return sb.toString();
    }

    /**
     * Returns {themeUrl, wallpaperUrl}. It tries each lookup server in order, sending gaid and
     * country with every request, and stops at the first reply whose theme_cfg is non-empty.
     */
    public static String[] fetchConfigUrls(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("gaid", DeviceIdUtil.getGaid(context));
        bundle.putString("country", AdDeviceInfo.getCountry(context));
        String response = null;
        String wallpaperUrl = null;
        String themeUrl = null;

        //获取urls
        try {
            response = HttpUtil.request(StoreServer.url(PRIMARY_CFG_URL), bundle);
            JSONObject object = new JSONObject(response);
            // optString gives an empty string for a missing key, so a reply without theme_cfg
            // moves on to the next server.
            themeUrl = object.optString("theme_cfg");
            wallpaperUrl = object.optString("wallpaper_cfg");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(themeUrl)) {
            return new String[]{themeUrl, wallpaperUrl};
        } else { //请求第二个url
            try {
                response = HttpUtil.request(StoreServer.url(SECOND_THEME_CONFIG_URL), bundle);
                JSONObject object = new JSONObject(response);
                themeUrl = object.optString("theme_cfg");
                wallpaperUrl = object.optString("wallpaper_cfg");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(themeUrl)) {
                return new String[]{themeUrl, wallpaperUrl};
            } else { //请求第三个url
                try {
                    response = HttpUtil.request(StoreServer.url(THIRD_THEME_CONFIG_URL), bundle);
                    JSONObject object = new JSONObject(response);
                    themeUrl = object.optString("theme_cfg");
                    wallpaperUrl = object.optString("wallpaper_cfg");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // When all three fail, the pair holds the values from the last attempt that got as far as
        // parsing, or null if none did.
        return new String[]{themeUrl, wallpaperUrl};
    }
}
