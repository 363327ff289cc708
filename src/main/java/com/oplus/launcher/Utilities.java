package com.oplus.launcher;

import android.os.Build;

/**
 * What the platform supports.
 */
public final class Utilities {
    /**
     * Notification listener services exist from API 18.
     */
    public static final boolean notificationListenerSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    private Utilities() {
    }
}
