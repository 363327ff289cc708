/*
 * Turns a workspace shortcut into an ad shortcut once the ad's icon image has loaded.
 * LauncherActionReceiver builds one of these per icon update request, capturing that request's
 * fields, and passes it to ImageLoader, which then calls either onLoadSuccess or onLoadFailed. On
 * success the bitmap is processed and shown on the existing BubbleTextView. The title and icon
 * bytes are written to the shortcut's row in the launcher content provider, and the ad's details
 * are saved as a JSON string in a preference keyed by the ad's slot. A failed load only sends an
 * analytics event.
 */
package com.oplus.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.batmobi.Ad;
import com.charging.model.ChargingModelManager;
import com.image.loader.BitmapCallback;
import com.oplus.analytics.StatsReporter;
import com.oplus.ad.AdShortcutInfo;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class AdIconLoadCallback implements BitmapCallback
{
	final LauncherActionReceiver receiver;
    /**
     * The intent string is used only for substring matching against the three slot names, which
     * chooses the preference key for the ad details.
     */
    final String intentStr;
    final BubbleTextView iconView;
    final String appTitle;
    final int        adType;
    final int        campId;
    final Ad         ad;
    final String    trackLink;
    final String pidHead;
    /**
     * Row id of the shortcut in the launcher content provider; it becomes the single "_id = ?"
     * selection argument when the icon is saved.
     */
    final int     shortcutId;
    final String     pkgName;
    final String iconUrl;
    final String clickCallbackUrl;
    
    AdIconLoadCallback(final LauncherActionReceiver receiver, final String intentStr, final BubbleTextView iconView, final String appTitle, final int adType, final int campId, final Ad ad, final String trackLink, final String pidHead, final int shortcutId, final String pkgName, final String iconUrl, final String clickCallbackUrl) {
       this.receiver = receiver;
        this.intentStr = intentStr;
        this.iconView = iconView;
        this.appTitle = appTitle;
        this.adType = adType;
        this.campId = campId;
        this.ad = ad;
        this.trackLink = trackLink;
        this.pidHead = pidHead;
        this.shortcutId = shortcutId;
        this.pkgName = pkgName;
        this.iconUrl = iconUrl;
        this.clickCallbackUrl = clickCallbackUrl;
    }
    
    @Override
    public final void onLoadFailed() {
        // A failed load leaves the shortcut and its view unchanged.
        StatsReporter.reportEvent(this.receiver.launcher.getApplicationContext(), "desktop_ad_get_ad_pic_fail");
    }
    
    @Override
    public final void onLoadSuccess(final Bitmap bitmap) {
        // A null bitmap is dropped silently: nothing is shown, stored or reported.
        if (bitmap != null) {
            final Bitmap iconBitmap = IconUtils.createIconBitmap(new BitmapDrawable(receiver.launcher.getResources(), bitmap), this.receiver.launcher);
            final Bitmap normalized = IconUtils.normalizeIcon(this.receiver.launcher.getApplicationContext(), iconBitmap);
            // The bytes come from the normalized icon, so the database always gets the undecorated
            // image even when the view shows the decorated one set below.
            final byte[] iconBytes = BaseItemInfo.flattenBitmap(normalized);
            String slotKey;
            // The first marker found wins, and any intent without the first two markers falls into
            // the third slot. For example, an intent holding "kk_ad_second" maps to
            // "kk_ad_second", and one holding no marker maps to "kk_ad_third".
            if (this.intentStr.contains("kk_ad_first")) {
                slotKey = "kk_ad_first";
            }
            else if (this.intentStr.contains("kk_ad_second")) {
                slotKey = "kk_ad_second";
            }
            else {
                slotKey = "kk_ad_third";
            }
            // The view's tag must be a ShortcutInfo, or the cast throws ClassCastException.
            final ShortcutInfo shortcutInfo = (ShortcutInfo)this.iconView.getTag();
            AdShortcutInfo adShortcutInfo;
            // An existing ad shortcut is updated in place. A plain shortcut gets the new title and
            // icon and is then wrapped in a new AdShortcutInfo, and that wrapper is what the view
            // receives below.
            if (shortcutInfo instanceof AdShortcutInfo) {
                shortcutInfo.setIcon(normalized);
                shortcutInfo.title = this.appTitle;
                adShortcutInfo = (AdShortcutInfo)shortcutInfo;
            }
            else {
                shortcutInfo.title = this.appTitle;
                shortcutInfo.setIcon(normalized);
                adShortcutInfo = new AdShortcutInfo(shortcutInfo);
            }
            // When the slot is marked in settings, the displayed icon is replaced by a decorated
            // copy of the normalized bitmap.
            if (SettingsPrefs.isAdIconMarked(this.receiver.launcher.getApplicationContext(), slotKey)) {
                adShortcutInfo.setIcon(IconUtils.decorateAdIcon(this.receiver.launcher.getApplicationContext(), normalized));
            }
            adShortcutInfo.adType = this.adType;
            adShortcutInfo.campId = this.campId;
            adShortcutInfo.ad = this.ad;
            adShortcutInfo.trackLink = this.trackLink;
            adShortcutInfo.pidHead = this.pidHead;
            // Rebinding the view to the ad shortcut makes the ad fields set just above available
            // to anything that later reads the view's item.
            this.iconView.applyItem(adShortcutInfo, this.receiver.launcher.iconCache);
            ChargingModelManager.getInstance(this.receiver.launcher.getApplicationContext()).refresh();
            new StringBuilder().append(this.appTitle).append(" 更新 YeahMobi的图标").append(this.iconView);
            final ContentValues values = new ContentValues();
            values.put("title", this.appTitle);
            values.put("iconType", 1);
            values.put("icon", iconBytes);
            // The title, iconType 1 and icon bytes are saved to the row whose _id equals the
            // shortcut id, so the ad icon persists in the content provider.
            this.receiver.launcher.getContentResolver().update(LauncherContract.CONTENT_URI, values, "_id = ?", new String[] { "" + this.shortcutId });
            final JSONObject json = new JSONObject();
            // A JSONException is only printed, and the object is saved with whatever keys were put
            // before the failure; icon_update records the load time in milliseconds.
            try {
                json.put("app_name", this.appTitle);
                json.put("pkg_name", this.pkgName);
                json.put("track_link", this.trackLink);
                json.put("icon_url", this.iconUrl);
                json.put("icon_update", System.currentTimeMillis());
                json.put("click_callbakc_url", this.clickCallbackUrl);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // This overwrites any earlier ad details stored under the same slot key.
            SettingsPrefs.putString(receiver.launcher.getApplicationContext(), slotKey, json.toString());
        }
    }
}
