/*
 * Runs Runnables carried in messages on the main looper. Only a message with what equal to 1 runs
 * its obj; any other code is ignored.
 */
package com.oplus.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public final void handleMessage(Message msg) {
        Runnable r = (Runnable)msg.obj;
        switch (msg.what) {
            case 1:
                r.run();
                break;
        }
    }
}
