/*
 * Downloads a JSON config and an image for the information center on a background IntentService
 * worker and stores them under the app directory's .info folder. requestConfig starts the service
 * with the local version. onHandleIntent fetches the config, saves the raw text when its
 * message_version is at least that version, and then refreshes the cached image from
 * content_image. readConfigFile and getImageCachePath let other code read the stored results, and
 * two static helpers read and clear the pref_information_center_new flag.
 */
package com.oplus.launcher.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lib.ch.ChargingVersionService;
import com.oplus.launcher.theme.store.config.StoreServer;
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

import org.json.JSONObject;

public class InfoCenterConfigService extends IntentService {
    private static final String CONFIG_FILE = "information_center_config";
    private static final String ICON_DIR = "icon";
    private static final String IMAGE_NAME = "contain_image";

    public InfoCenterConfigService() {
        super("InfoCenterConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The action check ignores intents that were not started through requestConfig; a null
        // intent can also arrive when the system restarts the service.
        if (intent != null && "com.oplus.launcher.ACTION_GET_INFORMATION_CONFIG".equals(intent.getAction())) {
            //下载信息中心配置文件config, 对比message_version, 判断是否需要更新
            final String host = ChargingVersionService.getServiceIP(getApplicationContext());

            // Any failure, whether from the network, JSON parsing or file writes, ends the request
            // silently and keeps whatever was written before it.
            try {
                // A missing extra reads as 0, so any config whose message_version is 0 or more is
                // saved.
                final int version = intent.getIntExtra("extra_information_version", 0);
                final String config = HttpUtil.fetch(StoreServer.url("http://" + host + "/kklauncher/message_notify/message_config.txt"), new Bundle());
                final JSONObject jsonObject = new JSONObject(config);
                final int newMessageVersion = jsonObject.getInt("message_version");
                // Equal versions also pass: with a local version of 3 and a message_version of 3,
                // the stored config and image are still rewritten.
                if(version <= newMessageVersion){
                    //存储message_config.txt
                    final String configFilePath = getConfigFilePath();
                    File targetConfigFile = new File(configFilePath);
                    if (!targetConfigFile.exists()) {
                        targetConfigFile.getParentFile().mkdirs();
                        targetConfigFile.createNewFile();
                    }
                    BufferedWriter writerTargetFile = null;
                    try {
                        // FileWriter replaces any earlier content, so the file holds only the most
                        // recently fetched config.
                        writerTargetFile = new BufferedWriter(new FileWriter(targetConfigFile));
                        writerTargetFile.write(config);
                        writerTargetFile.flush();
                    } finally {
                        if(writerTargetFile != null){
                            writerTargetFile.close();
                        }
                    }

                    //下载新icon
                    final String url = jsonObject.optString("content_image");
                    // optString yields an empty string when content_image is absent, so a missing
                    // value skips the image step.
                    if(!url.equals("")){
                        // Deleting the old image first is required, because downloadIcon returns
                        // without downloading whenever the file already exists.
                        new File(getImageCachePath()).delete();
                        downloadIcon(url);
                    }
                }


            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Creates the target file first, decodes the response into a Bitmap and re-encodes it as PNG.
     * If decoding yields nothing or an error occurs, the finally block deletes the file so a later
     * request can try again.
     */
    private static Bitmap downloadIcon(final String url){
        final File configFile = new File(getImageCachePath());
        if(!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                configFile.createNewFile();
                if (!url.equals("")) {
                    URL conn = new URL(url);
                    connection = (HttpURLConnection)conn.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    inputStream = connection.getInputStream();
                    outputStream = new FileOutputStream(configFile);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if(bitmap!=null){
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    }
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    inputStream.close();
                } catch (Exception e) {
                }

                try {
                    outputStream.close();
                } catch (Exception e) {
                }
                if (bitmap == null) {
                    configFile.delete();
                }

            }
            return bitmap;
        }
        return null;
    }

    /**
     * Returns only the first line of the stored config, and throws if the file has not been
     * written yet.
     */
    public static String readConfigFile() throws IOException {
        BufferedReader configReader = null;
        try {
            final File configFile = new File(getConfigFilePath());
            configReader = new BufferedReader(new FileReader(configFile));
            return configReader.readLine();
        } finally {
            if (configReader != null) {
                configReader.close();
            }
        }
    }


    public static void requestConfig(final Context context, final int version){
        final Intent infoConfigIntent = new Intent(context, InfoCenterConfigService.class);
        infoConfigIntent.setAction("com.oplus.launcher.ACTION_GET_INFORMATION_CONFIG");
        infoConfigIntent.putExtra("extra_information_version", version);
        context.startService(infoConfigIntent);
    }

    public static boolean hasNewInformation(final Context context){
        return PreferenceHelper.getInstance(context).getPreferences().getBoolean("pref_information_center_new", false);
    }

    public static String getImageCachePath(){
        // Resolves to the app directory plus .info/icon/contain_image; getInfoDir ends with a
        // slash, so the pieces join directly.
        return getInfoDir() + ICON_DIR + "/" + IMAGE_NAME;
    }

    public static void clearNewInformationFlag(final Context context){
        PreferenceHelper.getInstance(context).getPreferences().edit().putBoolean("pref_information_center_new", false).commit();
    }

    private static String getInfoDir(){
        return Paths.getAppDir() + "/.info/";
    }

    public static String getConfigFilePath(){
        return getInfoDir() + CONFIG_FILE;
    }
}
