package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.oplus.launcher.compat.ActivityInfoCompat;
import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.xmlpull.v1.XmlPullParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Icons and titles of activities, kept by component once drawn at the launcher icon size, with
 * the system's default icon for activities that can't be found. When the chosen theme
 * (SettingsPrefs.getThemePackage) is an installed icon pack, an activity its appfilter names gets
 * the pack's drawable. It also keeps weak references to icons by any string key (icon pack previews).
 */
public class IconCache implements AppListCallbacks {
    /**
     * A cached icon and title.
     */
    static final class CacheEntry {
        Bitmap icon;
        CharSequence title;
    }

    private final Context context;
    private final PackageManager packageManager;
    private final HashMap<ComponentName, CacheEntry> cache = new HashMap<ComponentName, CacheEntry>(50);
    private final HashMap<String, WeakReference> keyedIcons = new HashMap<String, WeakReference>();
    private Bitmap defaultIcon;
    private String themePackage;
    private Resources packResources;
    private final HashMap<String, Integer> packIcons = new HashMap<String, Integer>();

    public IconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public Drawable getDefaultIcon() {
        return new FastBitmapDrawable(getDefaultIconBitmap());
    }

    public synchronized Bitmap getDefaultIconBitmap() {
        if (defaultIcon == null) {
            Drawable drawable = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
            defaultIcon = IconUtils.createIconBitmap(drawable, context);
        }
        return defaultIcon;
    }

    /**
     * The activity's icon at full resolution, or the default icon; the argument is an
     * ActivityInfo or a ResolveInfo.
     */
    public Drawable getFullResIcon(Object info) {
        Drawable drawable = getPackIcon(info instanceof ResolveInfo ? ((ResolveInfo) info).activityInfo : info);
        try {
            if (drawable == null && info instanceof ResolveInfo) {
                drawable = ((ResolveInfo) info).loadIcon(packageManager);
            } else if (drawable == null && info instanceof ActivityInfo) {
                drawable = ((ActivityInfo) info).loadIcon(packageManager);
            }
        } catch (Exception e) {
        }
        drawable = drawable != null ? drawable : getDefaultIcon();
        if (TextUtils.equals(themePackage, "com.oplus.launcher.colortheme")) {
            // The colour theme: the icon at its scale on a plate of its colour (or a random one).
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int color = prefs.getBoolean("pref_color_theme_color_random", false)
                    ? 0xFF000000 | (int) (Math.random() * 0xFFFFFF) : prefs.getInt("pref_color_theme_color", 0xFFFFFFFF);
            float inset = (1 - prefs.getFloat("pref_color_app_icon_scale", 0.85F)) / 2;
            drawable = new LayerDrawable(new Drawable[] {new ColorDrawable(color), new InsetDrawable(drawable, inset)});
        }
        return drawable;
    }

    /**
     * The icon pack's drawable for the activity (an ActivityInfo), or null when the pack has none.
     */
    private synchronized Drawable getPackIcon(Object info) {
        checkTheme();
        if (!(info instanceof ActivityInfo)) {
            return null;
        }
        ActivityInfo activity = (ActivityInfo) info;
        Integer id = packIcons.get(new ComponentName(activity.packageName, activity.name).toString());
        try {
            return id == null ? null : packResources.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * When another theme was chosen, forgets the drawn icons and reads the new theme's appfilter,
     * whose items map a component ("ComponentInfo{pkg/cls}") to a drawable of the pack. A theme
     * that isn't an installed package (the built-in ones) has no icons of its own.
     */
    private synchronized void checkTheme() {
        String chosen = SettingsPrefs.getThemePackage(context);
        if (TextUtils.equals(chosen, themePackage)) {
            return;
        }
        themePackage = chosen;
        cache.clear();
        packIcons.clear();
        try {
            packResources = packageManager.getResourcesForApplication(chosen);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        int xmlId = packResources.getIdentifier("appfilter", "xml", chosen);
        if (xmlId == 0) {
            return;
        }
        XmlResourceParser parser = packResources.getXml(xmlId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String name = parser.getAttributeValue(null, "drawable");
                    int id = name == null ? 0 : packResources.getIdentifier(name, "drawable", chosen);
                    if (component != null && id != 0) {
                        packIcons.put(component, id);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            parser.close();
        }
    }

    public Drawable getIcon(ResolveInfo info) {
        return new BitmapDrawable(context.getResources(), getIconBitmap(info));
    }

    /**
     * The activity's icon at the launcher icon size, cached with its title.
     */
    public synchronized Bitmap getIconBitmap(ResolveInfo info) {
        checkTheme();
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        CacheEntry entry = cache.get(component);
        if (entry == null) {
            entry = new CacheEntry();
            entry.title = info.loadLabel(packageManager);
            entry.icon = IconUtils.createIconBitmap(getFullResIcon(info), context);
            cache.put(component, entry);
        }
        return entry.icon;
    }

    public Bitmap getIcon(Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return getDefaultIconBitmap();
        }
        return getIcon(intent.getComponent());
    }

    public Bitmap getIcon(ComponentName component) {
        CacheEntry entry = getEntry(component);
        return entry != null ? entry.icon : getDefaultIconBitmap();
    }

    public CharSequence getTitle(ComponentName component) {
        CacheEntry entry = getEntry(component);
        return entry != null ? entry.title : component.getClassName();
    }

    private synchronized CacheEntry getEntry(ComponentName component) {
        checkTheme();
        CacheEntry entry = cache.get(component);
        if (entry == null) {
            ActivityInfo info;
            try {
                info = packageManager.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            entry = new CacheEntry();
            entry.title = info.loadLabel(packageManager);
            entry.icon = IconUtils.createIconBitmap(getFullResIcon(info), context);
            cache.put(component, entry);
        }
        return entry;
    }

    /**
     * Stores the icon loaded for a drawer item, on the item and in the cache.
     */
    public synchronized void putIcon(ItemInfo item, Bitmap icon) {
        checkTheme();
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            appInfo.iconBitmap = icon;
            if (appInfo.componentName != null) {
                CacheEntry entry = cache.get(appInfo.componentName);
                if (entry == null) {
                    entry = new CacheEntry();
                    entry.title = appInfo.title;
                    cache.put(appInfo.componentName, entry);
                }
                entry.icon = icon;
            }
        }
    }

    public synchronized WeakReference get(String key) {
        return keyedIcons.get(key);
    }

    public synchronized void put(String key, WeakReference icon) {
        keyedIcons.put(key, icon);
    }

    @Override
    public void updateAppInfo(AppInfo appInfo, ActivityInfoCompat info, boolean force) {
        synchronized (this) {
            checkTheme();
            CacheEntry entry = cache.get(info.getComponentName());
            if (entry == null || force) {
                entry = new CacheEntry();
                entry.title = info.getLabel();
                entry.icon = IconUtils.createIconBitmap(getFullResIcon(info.getResolveInfo()), context);
                cache.put(info.getComponentName(), entry);
            }
            appInfo.title = entry.title;
            appInfo.iconBitmap = entry.icon;
        }
    }

    @Override
    public synchronized void removeEntry(ComponentName componentName, AppUserHandle user) {
        cache.remove(componentName);
    }

    /**
     * Forgets the icons of every activity of the package, so they are drawn again next time.
     */
    public static void removePackageIcons(IconCache iconCache, String packageName) {
        if (iconCache == null || packageName == null) {
            return;
        }
        synchronized (iconCache) {
            Iterator<ComponentName> iterator = iconCache.cache.keySet().iterator();
            while (iterator.hasNext()) {
                if (packageName.equals(iterator.next().getPackageName())) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized void flush() {
        cache.clear();
    }
}
