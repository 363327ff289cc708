/*
 * Receives ad-load results for one slot and passes them to LauncherModel.updateNativeAd. A failed
 * load passes null as the ad, a finished load passes the ad only when it is a BatNativeAd, and
 * click, close and show events do nothing.
 */
package com.oplus.launcher;

import android.content.Context;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

final class NativeAdListener implements IAdListener {
    final Context context;
    final String adSlot;

    NativeAdListener(Context appContext, String s) {
        context = appContext;
        adSlot = s;
    }

    @Override
    public final void onAdError(AdError aderror) {
        try {
            // Exceptions from updateNativeAd are printed and do not propagate out of the listener.
            LauncherModel.updateNativeAd(context, null, adSlot);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAdLoadFinish(Object obj) {
        if (obj instanceof BatNativeAd) {
            BatNativeAd batnativead = (BatNativeAd) obj;
            try {
                LauncherModel.updateNativeAd(context, batnativead, adSlot);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
