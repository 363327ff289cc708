package com.oplus.launcher;

import android.content.Context;

/**
 * The launcher's process-wide state: the model, the icon cache, the screen's grid and the
 * provider once it has started. init(context) must run first (the application does it).
 */
public class LauncherAppState {
    private static Context context;
    private static LauncherAppState instance;
    private static LauncherProvider launcherProvider;

    private final LauncherModel model;
    private final IconCache iconCache;
    private LauncherInfo launcherInfo;

    private LauncherAppState() {
        if (context == null) {
            throw new IllegalStateException("LauncherAppState inited before app context set");
        }
        iconCache = new IconCache(context);
        model = new LauncherModel(this, iconCache);
        model.register(context);
    }

    /**
     * Binds the state to the application; a state made for another one is let go.
     */
    public static synchronized void init(Context appContext) {
        Context application = appContext.getApplicationContext();
        if (application == null) {
            application = appContext;
        }
        if (context != application) {
            context = application;
            instance = null;
            // The provider of another application is let go too; this one's registers itself.
            launcherProvider = null;
        }
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) {
            instance = new LauncherAppState();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public LauncherModel getModel() {
        return model;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    /**
     * The grid of this screen, measured the first time it is asked for.
     */
    public synchronized LauncherInfo getLauncherInfo() {
        if (launcherInfo == null) {
            launcherInfo = new LauncherInfo(context);
        }
        return launcherInfo;
    }

    public DeviceProfile getDeviceProfile() {
        return getLauncherInfo().getDeviceProfile();
    }

    public DeviceProfile createDeviceProfile(Context context, int minSize, int maxSize, int realWidth, int realHeight, int width,
            int height) {
        return new DeviceProfile(context, minSize, maxSize, realWidth, realHeight, width, height);
    }

    /**
     * The id handed out last for a new item, which a widget's setup screen gives back.
     */
    public int getCurrentScreenId() {
        return (int) DatabaseHelper.lastItemId;
    }

    /**
     * The provider starts before the application: its application is the launcher's.
     */
    static void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
        if (provider.getContext() != null) {
            init(provider.getContext());
        }
    }

    public static LauncherProvider getLauncherProvider() {
        return launcherProvider;
    }

    public static LauncherProvider getProvider() {
        return launcherProvider;
    }

    /**
     * Stops listening for package changes.
     */
    public void close() {
        model.unregister(context);
    }
}
