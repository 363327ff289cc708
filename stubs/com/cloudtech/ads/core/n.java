// Stand-in for the obfuscated CloudTech ("Yeah") ad SDK (com.cloudtech.ads.core): its set-up call.
package com.cloudtech.ads.core;

import android.content.Context;
import android.util.Log;

/**
 * a(context, slotId) starts the SDK for an ad slot; the stand-in loads nothing.
 */
public final class n {

    private n() {
    }

    public static void a(Context context, String slotId) {
        Log.i("CloudTech", "stand-in: no ads for slot " + slotId);
    }
}
