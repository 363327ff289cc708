/*
 * Callback with no arguments that AdLoadedListenerAdapter invokes from a(a_2).
 */
package com.oplus.ad;

public interface OnAdLoadedListener {
    void onAdLoaded();
}
