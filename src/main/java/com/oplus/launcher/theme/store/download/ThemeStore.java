package com.oplus.launcher.theme.store.download;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.oplus.launcher.theme.store.model.WallpaperItem;
import com.oplus.launcher.util.IoUtil;
import com.oplus.launcher.util.Paths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The wallpaper store on disk, under cacheDir: the online config and its thumbnails ("Online/"),
 * full images fetched for preview and theme wallpapers being imported ("Cache/"), and the local
 * wallpapers, each an image "name.jpg" with its thumbnail "thumb/name.png", kept in the primary
 * store ("Local/", wallpapers the user set) or the alternate one ("Theme/", imported from theme
 * packages).
 */
public final class ThemeStore {
    /**
     * Root folder of the store, with a trailing slash.
     */
    public static String cacheDir = Paths.getAppDir() + "/.wallpaper/";

    private static final String CONFIG_NAME = "wallpaper_config";
    private static final int THUMBNAIL_WIDTH = 360;

    private ThemeStore() {
    }

    /**
     * Makes the store's folders.
     */
    public static void initStore() {
        cacheDir = Paths.getAppDir() + "/.wallpaper/";
        new File(onlineDir()).mkdirs();
        new File(cacheDir + "Cache/").mkdirs();
        new File(storeDir(false) + "thumb/").mkdirs();
        new File(storeDir(true) + "thumb/").mkdirs();
    }

    private static String onlineDir() {
        return cacheDir + "Online/";
    }

    private static String storeDir(boolean alternate) {
        return cacheDir + (alternate ? "Theme/" : "Local/");
    }

    /**
     * Path of the saved online config, or null before one was saved.
     */
    public static String getConfigPath(Context context) {
        File file = new File(onlineDir() + CONFIG_NAME);
        return file.exists() ? file.getPath() : null;
    }

    /**
     * The "config_version" of a config, 0 when it has none and -1 when it is no JSON.
     */
    public static int getConfigVersion(String json) {
        try {
            return new JSONObject(json).optInt("config_version");
        } catch (Exception e) {
            return -1;
        }
    }

    public static void saveWallpaperConfig(String json) {
        new File(onlineDir()).mkdirs();
        FileWriter writer = null;
        try {
            writer = new FileWriter(onlineDir() + CONFIG_NAME);
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(writer);
        }
    }

    /**
     * Reads the config's "wallpapers": url is the thumbnail's URL ("wallpaper_url"), filePath
     * where its thumbnail is saved, title the full image's URL ("wallpaper_full_url") and thumbPath
     * the description ("wallpaper_description"). A config that can't be read gives an empty list.
     */
    public static List parseWallpapers(String path) {
        List wallpapers = new ArrayList();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            JSONArray array = new JSONObject(reader.readLine()).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                item.url = object.getString("wallpaper_url");
                String name = Uri.parse(item.url).getLastPathSegment();
                item.filePath = onlineDir() + baseName(name) + ".png";
                item.title = object.optString("wallpaper_full_url", item.url);
                item.thumbPath = object.has("wallpaper_description") ? object.optString("wallpaper_description") : null;
                wallpapers.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(reader);
        }
        return wallpapers;
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Saves a downloaded thumbnail of the online config as Online/name.
     */
    public static void saveWallpaper(Bitmap bitmap, String name) {
        new File(onlineDir()).mkdirs();
        writePng(bitmap, onlineDir() + name);
    }

    private static void writePng(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * Where the full image behind a remote URL is cached.
     */
    public static String getCachePath(Uri uri) {
        return cacheDir + "Cache/" + uri.getLastPathSegment();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Opens a GET of an http URL: the stream first, the connection (to disconnect) second.
     */
    public static Pair openWallpaperStream(Context context, Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            return new Pair(connection.getInputStream(), connection);
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
    }

    /**
     * Downloads url into path; a failed download leaves no file behind.
     */
    public static void downloadToFile(Context context, String url, String path) {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        boolean done = false;
        try {
            Pair stream = openWallpaperStream(context, Uri.parse(url));
            in = (InputStream) stream.first;
            connection = (HttpURLConnection) stream.second;
            out = new FileOutputStream(path);
            copy(in, out);
            done = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(in);
            IoUtil.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            if (!done) {
                new File(path).delete();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * A file path for a file uri or a media uri, else null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Whether "/name.ext" is in the primary store.
     */
    public static boolean isSavedInPrimary(String suffix) {
        return new File(imagePath(suffix, false)).exists();
    }

    /**
     * Whether "/name.ext" is in the alternate store.
     */
    public static boolean isSavedInAlternate(String suffix) {
        return new File(imagePath(suffix, true)).exists();
    }

    private static String imagePath(String suffix, boolean alternate) {
        return storeDir(alternate) + baseName(new File(suffix).getName()) + ".jpg";
    }

    /**
     * Decodes an image at thumbnail size.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / THUMBNAIL_WIDTH);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Copies the image behind uri into the store flag chooses (false primary, true alternate).
     */
    public static void copyImage(Context context, Uri uri, String suffix, boolean flag) {
        new File(storeDir(flag)).mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(imagePath(suffix, flag));
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(in);
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * Saves a thumbnail "/name.png" into the store flag chooses.
     */
    public static void saveBitmap(Bitmap bitmap, String name, boolean flag) {
        new File(storeDir(flag) + "thumb/").mkdirs();
        writePng(bitmap, storeDir(flag) + "thumb/" + new File(name).getName());
    }

    /**
     * Thumbnails of both stores, newest first.
     */
    public static List loadWallpaperFiles() {
        return listFiles(storeDir(false) + "thumb/", storeDir(true) + "thumb/");
    }

    /**
     * Images of both stores, newest first.
     */
    public static List getWallpaperFileNames() {
        return listFiles(storeDir(false), storeDir(true));
    }

    private static List listFiles(String first, String second) {
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{first, second}) {
            File[] found = new File(dir).listFiles();
            if (found != null) {
                for (File file : found) {
                    if (file.isFile()) {
                        files.add(file);
                    }
                }
            }
        }
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List paths = new ArrayList();
        for (File file : sorted) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * Deletes the image "name.jpg" from both stores.
     */
    public static void deleteCached(String name) {
        new File(storeDir(false) + name).delete();
        new File(storeDir(true) + name).delete();
    }

    /**
     * Deletes the thumbnail "name.png" from both stores.
     */
    public static void deleteThumbnail(String name) {
        new File(storeDir(false) + "thumb/" + name).delete();
        new File(storeDir(true) + "thumb/" + name).delete();
    }
}
