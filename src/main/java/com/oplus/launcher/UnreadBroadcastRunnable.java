/*
 * Sends an unread-update broadcast naming a shortcut item's component. It does so only when the
 * item is a ShortcutInfo and the stored id equals one of the two values checked below.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.Intent;

final class UnreadBroadcastRunnable implements Runnable {
    final BaseItemInfo item;
    final long itemId;
    final Context context;

    UnreadBroadcastRunnable(BaseItemInfo item, long id, Context context) {
        this.item = item;
        this.itemId = id;
        this.context = context;
    }

    @Override
    public final void run() {
        if ((this.item instanceof ShortcutInfo) && (this.itemId == -100L || this.itemId == -101L)) {
            ShortcutInfo appInfo = (ShortcutInfo) this.item;
            Intent intent = new Intent("com.oplus.launcher.ACTION_UNREAD_UPDATE_APP");
            // The extra joins the package and class names with a semicolon, for example
            // "com.example;com.example.Main".
            intent.putExtra("extra_app_componentname", appInfo.getPackageName() + ";" + appInfo.getClassName());
            this.context.sendBroadcast(intent);
        }
    }
}
