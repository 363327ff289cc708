// Stand-in for the charging SDK's picks model (com.charging.model): one row of a sponsored-apps
// list.
package com.charging.model;

/**
 * A sponsored app: title, summary, icon (a local file or a URL), package, and for type 3 a
 * Facebook native ad (nativeAd), for BatMobi rows the ad data its click goes to.
 */
public class PickItem {
    public int type;
    public CharSequence title;
    public CharSequence summary;
    public String iconPath;
    public String iconUrl;
    public Object packageName;
    public com.facebook.ads.x nativeAd;
    public Object nativeAdData;
}
