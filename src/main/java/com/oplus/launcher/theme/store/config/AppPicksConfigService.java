/*
 * Downloads a JSON picks config on a background IntentService thread, caches it in a file under
 * the storage dir, and fetches one PNG icon per pick into an icon folder. requestConfig starts the
 * service with the version last saved in default preferences. onHandleIntent compares that version
 * with the server's config_version, and only when the server is newer or the cache looks missing
 * does it rewrite the cache, refresh icons and broadcast an update. The new-picks flag lives in a
 * separate multi-process preference file read by hasNewPicks, and every change to it is announced
 * by a broadcast. readCachedConfig and iconPath let other code read what the service stored.
 */
package com.oplus.launcher.theme.store.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.oplus.launcher.util.HttpUtil;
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
import org.json.JSONObject;

public class AppPicksConfigService extends IntentService {
    private static final String ACTION_GET_APP_PICKS_CONFIG = "com.oplus.launcher.ACTION_GET_APP_PICKS_CONFIG";
    private static final String ACTION_UPDATE_APP_PICKS = "com.oplus.launcher.ACTION_UPDATE_APP_PICKS";
    private static final String ACTION_KK_PICKS_ICON_CHANGE = "com.oplus.launcher.ACTION_KK_PICKS_ICON_CHANGE";

    public static final String ACTION_APP_PICKS_IS_NEW = "com.oplus.launcher.ACTION_APP_PICKS_IS_NEW";
    /**
     * Used both as the intent extra and as the default-preferences key for the last stored cloud
     * version, so the value that requestConfig sends is the one saved below.
     */
    public static final String EXTRA_PICKS_VERSION = "extra_picks_version";
    public static final String EXTRA_PICKS_ONLY_IF_NEW_VERSION = "extra_picks_only_if_new_version";
    public static final String PREF_NEW_PICKS = "PICKS_NEW";
    public static final String EXTRA_USERAGENT = "EXTRA_USERAGENT";

    private static final String CONFIG_URL = "http://picks.example/app_picks_config.txt";

    public AppPicksConfigService() {
        super("AppPicksConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (ACTION_GET_APP_PICKS_CONFIG.equals(intent.getAction())) {
            try {
                int cloudVersion = 0;

                // This is the version the caller already has. It defaults to 0, so any positive
                // config_version counts as newer.
                int fileVeriosn = intent.getIntExtra(EXTRA_PICKS_VERSION, 0);
                String userAgent = intent.getStringExtra(EXTRA_USERAGENT);
                boolean onlyIfNewVersion = intent.getBooleanExtra(EXTRA_PICKS_ONLY_IF_NEW_VERSION, false);
                // Any network or JSON failure, including a missing config_version, jumps to the
                // empty catch at the end and leaves the cache, preferences and icons untouched.
                String json = HttpUtil.request(StoreServer.url(CONFIG_URL), new Bundle());
                JSONObject newVersion = new JSONObject(json);
                cloudVersion = newVersion.getInt("config_version");
                String apppickspath = configFilePath();
                File apppicksfile = new File(apppickspath);
                boolean isExsits = true;
                if (!apppicksfile.exists()) {
                    File fileParent = apppicksfile.getParentFile();
                    fileParent.mkdirs();
                    apppicksfile.createNewFile();
                    isExsits = false;
                } else {
                    long len = apppicksfile.length();
                    // A cache of 100 bytes or fewer counts as absent, as does the empty file just
                    // created above, which forces a rewrite even when the versions match.
                    if (len > 100) {
                        isExsits = true;
                    } else {
                        isExsits = false;
                    }
                }
                // Example: saved version 3 and server 5 gives a refresh. Saved 5 and server 5 with
                // a 2 KB cache does nothing and sends no broadcast.
                if (fileVeriosn < cloudVersion || !isExsits) {
                    // requestConfig always passes false, so that path clears the flag. Setting the
                    // flag also sends ACTION_APP_PICKS_IS_NEW to listeners.
                    if (onlyIfNewVersion) {
                        setNewPicksFlag(this, true);
                        sendBroadcast(new Intent(ACTION_APP_PICKS_IS_NEW));
                    } else {
                        setNewPicksFlag(this, false);
                    }
                    // The version is committed synchronously before the file is written, so if the
                    // write throws, the saved version already matches the server.
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putInt(EXTRA_PICKS_VERSION, cloudVersion).commit();
                    BufferedWriter writer = null;
                    try {
                        // FileWriter truncates the file, so the whole raw response replaces the
                        // old cache.
                        writer = new BufferedWriter(new FileWriter(apppicksfile));
                        writer.write(json);
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                    JSONArray array = newVersion.getJSONArray("picks");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String icon = obj.optString("icon");
                        // An existing icon is replaced only when is_icon_changed is 1; otherwise
                        // downloadIcon leaves it in place and returns null.
                        downloadIcon(icon, obj.optString("pkg_name"), obj.optInt("is_icon_changed") == 1);
                    }
                    // Sent only after every icon download has returned, so receivers find the new
                    // file and icons together.
                    sendBroadcast(new Intent(ACTION_UPDATE_APP_PICKS));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * commit writes synchronously, so the flag is on disk before the broadcast tells other
     * processes to reread it.
     */
    public static void setNewPicksFlag(Context context, boolean b) {
        context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(PREF_NEW_PICKS, b)
                .commit();
        context.sendBroadcast(new Intent(ACTION_KK_PICKS_ICON_CHANGE));
    }

    public static boolean hasNewPicks(Context context) {
        SharedPreferences pref = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        return pref.getBoolean(PREF_NEW_PICKS, false);
    }

    /**
     * Always sends onlyIfNewVersion false, so a refresh started here clears the new-picks flag.
     */
    public static void requestConfig(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int version = pref.getInt(EXTRA_PICKS_VERSION, 0);
        Intent intent = new Intent(context, AppPicksConfigService.class);
        intent.setAction(ACTION_GET_APP_PICKS_CONFIG);
        intent.putExtra(EXTRA_PICKS_VERSION, version);
        intent.putExtra(EXTRA_PICKS_ONLY_IF_NEW_VERSION, false);
        context.startService(intent);
    }

    private static String configFilePath() {
        return picksDir() + "qiniu_app_picks_config";
    }

    private static String picksDir() {
        return Paths.getStorageDir() + "/.picks/";
    }

    /**
     * pkgName comes from the downloaded config, so downloadIcon checks the resulting path with
     * isInIconDir before using it.
     */
    public static String iconPath(String pkgName) {
        return picksDir() + "icon/" + pkgName;
    }

    /**
     * Compares canonical paths, which resolves .. and symlinks, so a package name such as ../x
     * lands outside icon/ and is rejected. The trailing separator keeps a sibling such as icon2
     * from matching.
     */
    private static boolean isInIconDir(File file) throws IOException {
        String base = new File(picksDir(), "icon").getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Joins lines with \n and drops the final line break. Returns null for an empty file and
     * throws if the file is missing.
     */
    public static String readCachedConfig() throws IOException {
        String path = configFilePath();
        File file = new File(path);
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(file));
            String text = reader.readLine();
            // The text != null guard keeps the loop from appending to a null first line.
            for (String line; text != null && (line = reader.readLine()) != null; ) {
                text += "\n" + line;
            }
            return text;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * @param overwrite
     *            是否覆盖已有图标文件
     */
    public static Bitmap downloadIcon(String url, String pkgName,boolean overwrite) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        Bitmap bitmap = null;
        File createdFile = null;
        try {
            String path = iconPath(pkgName);
            File file = new File(path);
            if (!isInIconDir(file)) {
                return null;
            }

            if (!file.exists()) {
                File parent = file.getParentFile();
                parent.mkdirs();
                file.createNewFile();
            } else {
                if (overwrite) {
                    boolean result = file.delete();
                    if (result) {
                        file.createNewFile();
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            // From here on, any failure leaves bitmap null, and the finally block then deletes the
            // partly written file.
            createdFile = file;
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();

            inputStream = conn.getInputStream();
            outputStream = new FileOutputStream(file);
            // Whatever the server sends is decoded and re-encoded as PNG at quality 100, so the
            // stored file is always PNG whatever the source format.
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Each close has its own catch because either stream may still be null when an
                // earlier step failed.
                inputStream.close();
            } catch (Exception e) {
            }
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (bitmap == null && createdFile != null) {
                createdFile.delete();
            }
        }
        return bitmap;
    }
}
