// Stand-in for the charging SDK's CloudTech ("Yeah") ads (com.charging.model): never has one.
package com.charging.model;

import android.content.Context;

import com.cloudtech.ads.core.d;
import com.cloudtech.ads.core.r;

/**
 * getYeahAd() gives the loaded ad view (null: none); setListener() sets who is told of its clicks.
 */
public final class YeahAdManager {

    private static YeahAdManager instance;

    private r listener;

    public static synchronized YeahAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new YeahAdManager();
        }
        return instance;
    }

    public d getYeahAd() {
        return null;
    }

    public void setListener(r listener) {
        this.listener = listener;
    }
}
