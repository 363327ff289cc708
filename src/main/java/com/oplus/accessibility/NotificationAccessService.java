/*
 * Listens for posted and removed notifications and turns them into broadcasts addressed only to
 * this app's own package. When the notification-icon setting is on, one action carries the posting
 * package and its icon id, or a clear flag on removal. A second action adds or removes an app
 * badge. The setting is read once in onCreate, so a later change only applies after the service is
 * recreated.
 */
package com.oplus.accessibility;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

public class NotificationAccessService extends NotificationListenerService {
    /**
     * Set by a posted phone notification with the one accepted icon. While the setting is on, the
     * next phone removal clears it and returns before both the icon and badge broadcasts.
     */
    private boolean callNotificationShown = false;
    private boolean enabled;

    public void onCreate() {
        super.onCreate();
        // Read only here; onNotificationPosted and onNotificationRemoved both rely on this cached
        // value.
        this.enabled = SettingsPrefs.isNotificationIconEnabled(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null) {
            Notification notification = sbn.getNotification();
            if (notification != null) {
                Intent intent;
                String packageName = sbn.getPackageName();
                if (this.enabled) {
                    // A phone notification whose icon is not that drawable ends the method, so it
                    // gets neither the icon broadcast nor a badge.
                    if (packageName.equals("com.android.phone")) {
                        if (notification.icon != R.drawable.clip_loading_mid) {
                            return;
                        }
                        this.callNotificationShown = true;
                    }

                    Bitmap bitmap = notification.largeIcon;

                    // The broadcast is limited to this app by setPackage, so only receivers inside
                    // the same package get the package name and icon id.
                    intent = new Intent("com.launcher.o.plus.CHANGE_NOTIFICATION");
                    intent.setPackage(getPackageName());
                    intent.putExtra("extra_notification_package", packageName);
                    intent.putExtra("extra_notification_icon_id", notification.icon);

                    getApplicationContext().sendBroadcast(intent);
                }

                // Read on every post, even when the icon setting is off, because badges do not
                // depend on it.
                String badgePackages = SettingsPrefs.getBadgePackages(this);
                // On API 21 and up, a WhatsApp notification without a category returns here and
                // adds no badge. The catch keeps a failure while reading the field from ending the
                // callback.
                if (TextUtils.equals("com.whatsapp", packageName)) {
                    if (IconUtils.ATLEAST_LOLLIPOP) {
                        try {
                            if (notification.category == null) {
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // This is a substring test on the stored string, so a package is badged when its
                // name appears anywhere in it.
                if (badgePackages.contains(packageName)) {
                    intent = new Intent(getPackageName() + ".update_app_badge_action");
                    intent.setPackage(getPackageName());
                    intent.putExtra("extra_package_name", packageName);
                    intent.putExtra("extra_add_badge", true);
                    intent.putExtra("extra_remove_badge", false);
                    sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (!(sbn == null || sbn.getNotification() == null)) {
            String packageName = sbn.getPackageName();
            // When the setting is on, a removal clears the icon for that package, except in the
            // paired phone case handled just below.
            if (this.enabled) {
                if (packageName.equals("com.android.phone") && this.callNotificationShown) {
                    this.callNotificationShown = false;
                    return;
                }
                Intent intent = new Intent("com.launcher.o.plus.CHANGE_NOTIFICATION");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_notification_package", packageName);
                intent.putExtra("extra_notification_icon_clean", true);
                getApplicationContext().sendBroadcast(intent);
            }
            SettingsPrefs.getBadgePackages(this);
            // The badge-removal broadcast goes out for every removed notification, whether or not
            // its package is in the badge list.
            Intent badgeIntent = new Intent(getPackageName() + ".update_app_badge_action");
            badgeIntent.setPackage(getPackageName());
            badgeIntent.putExtra("extra_package_name", packageName);
            badgeIntent.putExtra("extra_add_badge", false);
            badgeIntent.putExtra("extra_remove_badge", true);
            sendBroadcast(badgeIntent);
        }
    }
}
