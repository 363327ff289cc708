// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): the native ads manager.
// It sends no request: every load ends with a "no fill" error through the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to a number of native ads for a placement: a(ar) sets the listener, a(ag) starts the
 * load, a() is the count loaded and b() hands out the next ad (null when there is none). The
 * listener is called on the main thread, after the call that started the load has returned.
 */
public class ao {

    private final List<x> ads = new ArrayList<x>();
    private int next;
    private ar listener;

    public ao(Context context, String placementId, int count) {
    }

    public void a(ar listener) {
        this.listener = listener;
    }

    public void a(ag cacheFlag) {
        ads.clear();
        next = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(h.NO_FILL);
                }
            }
        });
    }

    public int a() {
        return ads.size();
    }

    public x b() {
        if (ads.isEmpty()) {
            return null;
        }
        x ad = ads.get(next % ads.size());
        next++;
        return ad;
    }
}
