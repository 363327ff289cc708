package com.oplus.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The fonts installed apps offer (.ttf/.otf files in their assets' fonts folder): a scan lists them
 * in font.db's UserFontsTable, reporting its steps to a handler (arg1 1: package, 2: count, 3:
 * done, obj a FontScanResult), and the font chosen in the settings ("pref_theme_select_font", an
 * ItemKey's serialized form) is loaded for the launcher's texts.
 */
public class FontScanner {
    static final String SELECTED_FONT = "pref_theme_select_font";

    private static FontScanner instance;
    private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    private volatile boolean cancelled;

    public static synchronized FontScanner getInstance() {
        if (instance == null) {
            instance = new FontScanner();
        }
        return instance;
    }

    /**
     * Forgets the fonts loaded so far.
     */
    public static void init() {
        synchronized (typefaces) {
            typefaces.clear();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void startScan(Context context, Handler handler) {
        scan(context, handler);
    }

    /**
     * Scans the installed apps on a background thread.
     */
    public void scan(final Context context, final Handler handler) {
        cancelled = false;
        final Context appContext = context.getApplicationContext();
        new Thread("font-scan") {
            @Override
            public void run() {
                scanNow(appContext, handler);
            }
        }.start();
    }

    void scanNow(Context context, Handler handler) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<ContentValues> fonts = new ArrayList<ContentValues>();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            if (cancelled) {
                return;
            }
            FontScanResult step = new FontScanResult();
            step.packageName = app.packageName;
            send(handler, 1, step);
            String[] files;
            try {
                AssetManager assets = packageManager.getResourcesForApplication(app).getAssets();
                files = assets.list("fonts");
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            } catch (IOException e) {
                continue;
            }
            if (files == null) {
                continue;
            }
            for (String file : files) {
                String lower = file.toLowerCase();
                if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                    ContentValues values = new ContentValues();
                    values.put("pkgName", app.packageName);
                    values.put("appName", packageManager.getApplicationLabel(app).toString());
                    values.put("FontName", file.substring(0, file.length() - 4));
                    values.put("path", "fonts/" + file);
                    fonts.add(values);
                    FontScanResult count = new FontScanResult();
                    count.fontCount = fonts.size();
                    send(handler, 2, count);
                }
            }
        }
        FontDbHelper helper = new FontDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        HashSet<String> before = new HashSet<String>();
        android.database.Cursor cursor = db.query("UserFontsTable", new String[] { "pkgName", "path" }, null, null, null, null, null);
        while (cursor.moveToNext()) {
            before.add(cursor.getString(0) + "/" + cursor.getString(1));
        }
        cursor.close();
        HashSet<String> after = new HashSet<String>();
        db.beginTransaction();
        try {
            db.delete("UserFontsTable", null, null);
            for (ContentValues values : fonts) {
                db.insert("UserFontsTable", null, values);
                after.add(values.getAsString("pkgName") + "/" + values.getAsString("path"));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        helper.close();
        FontScanResult done = new FontScanResult();
        done.fontCount = fonts.size();
        done.fontsChanged = !before.equals(after);
        send(handler, 3, done);
    }

    private static void send(Handler handler, int what, FontScanResult result) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.arg1 = what;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * The font a list row stands for: the system font for a row without a package, else the
     * file at suffix (its path) in the package's assets; null when it can't be loaded.
     */
    public static Typeface loadTypeface(Context context, String baseName, String variant, String suffix, String shortName,
            String packageName, Object option) {
        if (packageName == null || "null".equals(packageName) || suffix == null || "null".equals(suffix)) {
            return Typeface.DEFAULT;
        }
        String key = packageName + "/" + suffix;
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(key);
            if (typeface != null) {
                return typeface;
            }
            try {
                Context packageContext = context.createPackageContext(packageName, 0);
                typeface = Typeface.createFromAsset(packageContext.getAssets(), suffix);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            } catch (RuntimeException e) {
                return null;
            }
            typefaces.put(key, typeface);
            return typeface;
        }
    }

    /**
     * The style a font's variant asks for.
     */
    public static int getTypefaceStyle(String variant) {
        if (variant == null) {
            return Typeface.NORMAL;
        }
        String lower = variant.toLowerCase();
        boolean bold = lower.contains("bold");
        boolean italic = lower.contains("italic");
        return bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
    }

    /**
     * The chosen font's fields: baseName, variant, suffix (path), shortName, packageName; null
     * when none is chosen.
     */
    static String[] selectedFont(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_FONT, null);
        if (stored == null) {
            return null;
        }
        String[] parts = stored.split(";");
        if (parts.length == 4) {
            return new String[] { parts[0], parts[1], null, parts[2], parts[3] };
        }
        return parts.length >= 5 ? parts : null;
    }

    /**
     * The chosen font, or the system font.
     */
    public static Typeface getTypeface(Context context) {
        String[] font = selectedFont(context);
        if (font == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = loadTypeface(context, font[0], font[1], font[2], font[3], font[4], null);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    public static Typeface loadTypeface(Context context) {
        return getTypeface(context);
    }

    public static int getTypefaceStyle(Context context) {
        String[] font = selectedFont(context);
        return font == null ? Typeface.NORMAL : getTypefaceStyle(font[1]);
    }

    public static int loadTypefaceStyle(Context context) {
        return getTypefaceStyle(context);
    }

    public static int getTextStyle(Context context) {
        return getTypefaceStyle(context);
    }
}
