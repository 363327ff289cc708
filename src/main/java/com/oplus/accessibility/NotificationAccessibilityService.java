/*
 * Accessibility-service counterpart of the notification listener. A window-state change sends a
 * broadcast asking to clear that package's notification icon. A notification event sends the
 * package, icon id, event text and large icon, each to an action addressed only to this app.
 * phoneNotificationPending pairs the two: a phone notification with the one accepted icon sets it,
 * and the next phone window change consumes it without broadcasting.
 */
package com.oplus.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

import com.launcher.o.plus.R;

public class NotificationAccessibilityService extends AccessibilityService {
    /**
     * Static so other code can check the binding without a service instance. It is true after
     * onServiceConnected and false after stop, onInterrupt or onUnbind.
     */
    public static boolean connected = false;
    private boolean phoneNotificationPending = false;

    public static void stop(Context context) {
        Intent stopIntent = new Intent(context, NotificationAccessibilityService.class);
        // Cleared before stopService, so the flag is already false when the stop request goes out.
        connected = false;
        context.stopService(stopIntent);
    }

    @Override
    protected void onServiceConnected() {
        connected = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // A window change by a package clears its notification icon.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            try {
                // A null package name makes the equals call throw, and the catch then drops the
                // event without a broadcast.
                String packageName = (String) event.getPackageName();
                if (packageName.equals("com.android.phone") && this.phoneNotificationPending) {
                    this.phoneNotificationPending = false;
                    return;
                }
                Intent intent = new Intent("com.oplus.launcher.accessibility.CHANGE_NOTIFICATION");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_notification_package", packageName);
                intent.putExtra("extra_notification_icon_clean", true);
                getApplicationContext().sendBroadcast(intent);
            } catch (Exception e) {
            }
        } else if (event.getEventType() == 64) {
            String packageName = (String) event.getPackageName();
            Parcelable data = event.getParcelableData();
            if (data instanceof Notification) {
                Notification notification = (Notification) data;
                try {
                    if (packageName.equals("com.android.phone")) {
                        // Any other phone notification is dropped entirely.
                        if (notification.icon != R.drawable.clip_loading_mid) {
                            return;
                        }
                        this.phoneNotificationPending = true;
                    }
                    Bitmap largeIcon = notification.largeIcon;
                    Intent notificationIntent = new Intent("com.oplus.launcher.accessibility.CHANGE_NOTIFICATION");
                    notificationIntent.setPackage(getPackageName());
                    notificationIntent.putExtra("extra_notification_package", packageName);
                    notificationIntent.putExtra("extra_notification_icon_id", notification.icon);
                    // getText returns a list, so its toString wraps the parts in brackets; for
                    // example, one part "Hi" becomes "[Hi]".
                    notificationIntent.putExtra("extra_notification_text", event.getText().toString());
                    Bundle bundle = new Bundle();
                    // The large icon travels inside a nested Bundle under the "extra_notification"
                    // extra. It may be null when the notification has none.
                    bundle.putParcelable("extra_notification_large_bitmap", largeIcon);
                    notificationIntent.putExtra("extra_notification", bundle);
                    getApplicationContext().sendBroadcast(notificationIntent);
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
        connected = false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        connected = false;
        return super.onUnbind(intent);
    }
}
