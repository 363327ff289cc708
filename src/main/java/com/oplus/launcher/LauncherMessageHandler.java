package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

import java.util.Set;

/**
 * Main-thread handler for launcher messages, dispatched on message.what.
 */
final class LauncherMessageHandler extends Handler {
    final Launcher launcher;

    LauncherMessageHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1 advances auto-advancing widgets, 250 ms apart.
        if (message.what == 1) {
            int index = 0;
            for (View view : (Set<View>) this.launcher.widgetsToAdvance.keySet()) {
                View advanceView = view.findViewById(((AppWidgetProviderInfo) this.launcher.widgetsToAdvance.get(view)).autoAdvanceViewId);
                // The index also counts widgets that are skipped. Example: the third widget waits
                // 500 ms, even if the second one was not Advanceable.
                int delay = index * 250;
                if (advanceView instanceof Advanceable) {
                    postDelayed(new AdvanceWidgetRunnable(this, advanceView), delay);
                }
                index++;
            }
            Launcher.scheduleNextAdvance(this.launcher);
        } else if (message.what == 2013) {
            Launcher.setUnreadCount(this.launcher, Launcher.SMS_COMPONENT, message.arg1);
            Launcher.setUnreadCount(this.launcher, Launcher.SMS_COMPONENT_ALT, message.arg1);
        } else if (message.what == 2014) {
            Launcher.setUnreadCount(this.launcher, Launcher.PHONE_COMPONENT, message.arg1);
            Launcher.setUnreadCount(this.launcher, Launcher.PHONE_COMPONENT_ALT, message.arg1);
        } else if (message.what == 2015) {
            Launcher.setUnreadCount(this.launcher, Launcher.GMAIL_COMPONENT, message.arg1);
        } else if (message.what == 2016) {
            Launcher.setUnreadCount(this.launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;", message.arg1);
        } else if (message.what == 2017) {
            Launcher.setUnreadCount(this.launcher, "com.android.email;com.android.email.activity.Welcome;Email;", message.arg1);
        } else if (message.what == 2018) {
            Launcher.setUnreadCount(this.launcher, "com.whatsapp;com.whatsapp.Main;", message.arg1);
        } else if (message.what == 3001) {
            // For message 3001, arg1 == -1 means add the bitmap in obj. Any other value is the
            // index of a preview child to remove.
            if (message.arg1 != -1) {
                int childIndex = message.arg1;
                // An index past the last child is ignored.
                if (!(this.launcher.previewContainer == null || this.launcher.previewContainer.getChildCount() <= childIndex)) {
                    this.launcher.previewContainer.removeViewAt(childIndex);
                }
            } else {
                this.launcher.addPreviewBitmap((Bitmap) message.obj);
            }
        } else if (message.what == 2019) {
            // Message 2019 is dropped when arg1 is 0. Message 2020 always passes 0.
            if (message.arg1 != 0) {
                Launcher.setPackageUnreadCount(this.launcher, (String) message.obj, message.arg1);
            }
        } else if (message.what == 2020) {
            Launcher.setPackageUnreadCount(this.launcher, (String) message.obj, 0);
        }
    }
}
