/*
 * Refreshes the online wallpaper catalog on a background thread. It resolves the wallpaper config
 * address and downloads the config. When that config's version is newer than the caller's, it
 * saves the config through ThemeStore and downloads each wallpaper as a PNG. The address comes
 * from the same store_pref_file keys and 48-hour reuse rule as ThemeConfigService, and a fresh
 * lookup rewrites both the theme and wallpaper addresses. requestWallpaperConfig starts the
 * service with the version last saved in default preferences.
 */
package com.oplus.launcher.theme.store.config;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.launcher.util.HttpUtil;
import com.oplus.launcher.util.IoUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class WpaperConfigService extends IntentService {
	/**
	 * ThemeConfigService uses the same action string; the explicit component in
	 * requestWallpaperConfig decides which service receives it.
	 */
	private static final String ACTION_GET_THEME_CONFIG = "com.oplus.launcher.ACTION_GET_THEME_CONFIG";
	private static final String EXTRA_WALLPAPER_VERSION = "extra_wallpaper_version";
	private static final String FIRST_URI = "http://cdn.example/wallpaper_cfg.txt";


    public WpaperConfigService() {
        super("WpaperConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String wallpaperUrl;
        String themeUrl;
        if (ACTION_GET_THEME_CONFIG.equals(intent.getAction())) {

            SharedPreferences pref = getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
            String url = pref.getString("wallpaper_cfg_url", "");
            // the cached config urls are requested again after 48 hours
            if (!TextUtils.isEmpty(url)) {
                // A missing timestamp defaults to -1, which puts the elapsed time past 48 hours.
                long lastReqTime = System.currentTimeMillis() - pref.getLong("last_req_service_cfg", -1);
                if (lastReqTime >= 48 * 60 * 60 * 1000) {
                    url = null;
                }
            }
            if (TextUtils.isEmpty(url)) {
                String[] configUrls = ThemeConfigService.fetchConfigUrls(getApplicationContext());
                url = configUrls[1];
                themeUrl = configUrls[0];
                pref.edit()
                        .putString("theme_cfg_url", themeUrl)
                        .putString("wallpaper_cfg_url", url)
                        .putLong("last_req_service_cfg", System.currentTimeMillis())
                        .apply();
            }

            // The fixed address is used only when the lookup gave no wallpaper address.
            if (TextUtils.isEmpty(url)) {
                wallpaperUrl = StoreServer.url(FIRST_URI);
            } else {
                wallpaperUrl = url;
            }
            try {
                // This is the version sent by requestWallpaperConfig, or 0 when absent, so any
                // positive cloud version triggers a download.
                int fileVersion = intent.getIntExtra(EXTRA_WALLPAPER_VERSION, 0);
                String json = HttpUtil.request(wallpaperUrl, new Bundle());
                if (json != null && json.length() != 0) {
                    int cloudVersion = ThemeStore.getConfigVersion(json);
                    // Example: caller has 4 and the config says 6, so 6 is saved, the config
                    // stored and every wallpaper fetched. Equal versions go straight to the
                    // broadcast.
                    if (fileVersion < cloudVersion) {
                        PreferenceManager.getDefaultSharedPreferences(this)
                                .edit()
                                .putInt(EXTRA_WALLPAPER_VERSION, cloudVersion)
                                .commit();
                        ThemeStore.saveWallpaperConfig(json);
                        JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
                        for (int i = 0; i < array.length(); ++i) {
                            // getString throws for an entry without wallpaper_url, which abandons
                            // the rest of the loop and the broadcast.
                            JSONObject wallpaper = (JSONObject)array.get(i);
                            String wallpaperItemUrl = wallpaper.getString("wallpaper_url");
                            Uri wallpaperUri = Uri.parse(wallpaperItemUrl);
                            Bitmap bitmap = downloadWallpaper(this, wallpaperUri);
                        }
                    }
                    // Sent whenever a non-empty config arrived, even if nothing was downloaded.
                    Intent wallpaperOnlineIntent = new Intent();
                    wallpaperOnlineIntent.setAction("oplus_launcher_WALLPAPER_ONLINE_ACTION");
                    Application application = this.getApplication();
                    application.sendBroadcast(wallpaperOnlineIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	

	public static void requestWallpaperConfig(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		int version = pref.getInt(EXTRA_WALLPAPER_VERSION, 0);
		Intent intent = new Intent(context, WpaperConfigService.class);
		intent.setAction(ACTION_GET_THEME_CONFIG);
		intent.putExtra(EXTRA_WALLPAPER_VERSION, version);
		context.startService(intent);
	}

	/**
	 * Only plain http addresses are handled; any other scheme returns null. The saved name is the
	 * last path segment without its extension, so /img/sea.jpg becomes sea.png.
	 */
	public static Bitmap downloadWallpaper(Context context, Uri uri) {
        HttpURLConnection conn = null;
        InputStream is = null;
        String path;
        int index;
        if (uri.getScheme().equals("http")) {
            path = uri.getPath();
            index = path.lastIndexOf(".");
            String name = path.substring(path.lastIndexOf("/") + 1, index);
            Bitmap wa = null;
            try {
                Pair result = ThemeStore.openWallpaperStream(context, uri);
                is = (InputStream)result.first;
                conn = (HttpURLConnection)result.second;
                wa = BitmapFactory.decodeStream(is);
                ThemeStore.saveWallpaper(wa, name + ".png");
            } catch (Exception e) {
                // Any failure shows a short network-unavailable toast, and the method returns
                // whatever bitmap was decoded so far, possibly null.
                Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                IoUtil.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return wa;
        }
        return null;

    }
}
