package com.oplus.kkwidget;

/**
 * One suggested app of the app picks config: its package, texts, icon (a cached file, a URL and a
 * default) and the market link it opens. topTag items also show in the header pager.
 */
public final class PickItem {
    public String pkgName;
    public String title;
    public String summary;
    /**
     * The cached icon file, AppPicksConfigService.iconPath(pkgName).
     */
    public String iconPath;
    public String iconUrl;
    public String iconDefault;
    public String marketUrl;
    public boolean topTag;
    /**
     * True when the config says the icon changed, so the cached file is downloaded again.
     */
    public boolean iconChanged;
}
