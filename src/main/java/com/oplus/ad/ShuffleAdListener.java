/*
 * a() marks ShuffleAdManager LOADED, broadcasts the action
 * "<package>.UPDATE_FACEBOOK_SHUFFLE_AD.ACTION" so receivers can refresh, and saves the success
 * time through ShuffleAdManager.saveSuccessTime; a(h) logs error.b() and marks it FAILED.
 */
package com.oplus.ad;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * description：     facebook广告监听
 */
final class ShuffleAdListener implements com.facebook.ads.ar {
    final ShuffleAdManager manager;
    final Context context;

    ShuffleAdListener(ShuffleAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void a() {
        manager.state = ShuffleAdStatus.LOADED;
        Intent intent = new Intent(context.getPackageName() + ".UPDATE_FACEBOOK_SHUFFLE_AD.ACTION");
        context.sendBroadcast(intent);
        ShuffleAdManager.saveSuccessTime(context);
    }

    @Override
    public final void a(com.facebook.ads.h error) {
        Log.e("FacebookAdShuffle", "onAdError shuffle " + error.b());
        manager.state = ShuffleAdStatus.FAILED;
    }
}
