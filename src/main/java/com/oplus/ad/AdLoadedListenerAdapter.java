/*
 * Forwards only a(a_2) from the interface i to the wrapped OnAdLoadedListener as onAdLoaded;
 * b(a_2) and a(h) are empty and reach no listener. A null listener would make a(a_2) throw
 * NullPointerException.
 */
package com.oplus.ad;

public final class AdLoadedListenerAdapter implements com.facebook.ads.i {

    private OnAdLoadedListener listener;

    public AdLoadedListenerAdapter(OnAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(com.facebook.ads.a_2 ad) {
        listener.onAdLoaded();
    }

    @Override
    public final void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public final void a(com.facebook.ads.h error) {

    }

}
