package com.oplus.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.batmobi.AdError;
import com.batmobi.IAdListener;
import com.charging.model.ChargingModelManager;
import com.charging.views.FacebookAdRecommendView;
import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;

/**
 * The "shuffle" ad screen: two sponsored-app cards, filled from the shuffle Facebook cache first
 * and from BatMobi after that; the shuffle button clears them and loads again. ShuffleActivityHandler
 * turns the outcome of each try into the next step: 1003 and 100/104 retry later, 105 shows the
 * cards, 101 gives up and shows the empty text.
 */
public class ShuffleActivity extends Activity implements IAdListener {

    /** A try after this many ends the load with the empty text. */
    private static final int MAX_ATTEMPTS = 4;

    Handler uiHandler;
    ShuffleActivityHandler handler;
    FacebookAdRecommendView primaryAd;
    FacebookAdRecommendView secondaryAd;
    private View loadingView;
    private View contentView;
    private View emptyView;
    private int attempts;
    private boolean hasAd;
    private BroadcastReceiver shuffleAdReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuffle_ad_activity);
        uiHandler = new Handler();
        handler = new ShuffleActivityHandler(this);
        loadingView = findViewById(R.id.shuffle_loading);
        contentView = findViewById(R.id.shuffle_content);
        emptyView = findViewById(R.id.shuffle_empty);
        primaryAd = (FacebookAdRecommendView) findViewById(R.id.shuffle_primary_ad);
        secondaryAd = (FacebookAdRecommendView) findViewById(R.id.shuffle_secondary_ad);
        findViewById(R.id.shuffle_button).setOnClickListener(new ShuffleClickListener(this));
        // A shuffle ad that finishes loading later fills the cards at once.
        shuffleAdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadAd("FB");
            }
        };
        registerReceiver(shuffleAdReceiver, new IntentFilter(getPackageName() + ".UPDATE_FACEBOOK_SHUFFLE_AD.ACTION"));
        StatsReporter.reportEvent(this, "shuffle_show");
        loadAds();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(shuffleAdReceiver);
        resetAds();
        super.onDestroy();
    }

    /** Starts a load from the first try. */
    void loadAds() {
        showLoading(true);
        uiHandler.post(new ShuffleLoadTask(this));
    }

    /** Drops pending tries and the ads shown. */
    void resetAds() {
        uiHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        attempts = 0;
        hasAd = false;
    }

    /** One try: "BAT" asks BatMobi, anything else takes the shuffle Facebook cache. */
    void loadAd(String source) {
        attempts++;
        if ("BAT".equals(source)) {
            ChargingModelManager.loadNativeAds(getApplicationContext(), "shuffle", this);
            return;
        }
        com.facebook.ads.ao ads = ShuffleAdManager.getInstance(this).getCachedAd(this);
        com.facebook.ads.x first = ads == null ? null : ads.b();
        if (first != null) {
            primaryAd.bindFacebookAd(first, this);
            com.facebook.ads.x second = ads.b();
            if (second != null && second != first) {
                secondaryAd.bindFacebookAd(second, this);
                secondaryAd.show();
            } else {
                secondaryAd.setVisibility(View.GONE);
            }
            hasAd = true;
            handler.sendEmptyMessage(105);
        } else if (attempts >= MAX_ATTEMPTS) {
            handler.sendEmptyMessage(101);
        } else {
            // The cache is still empty: one more Facebook try, then BatMobi.
            handler.sendEmptyMessage(attempts < 2 ? 1003 : 100);
        }
    }

    void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(hasAd ? View.GONE : View.VISIBLE);
        }
    }

    void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFinish(Object ads) {
        hasAd = true;
        handler.sendEmptyMessage(105);
    }

    @Override
    public void onAdError(AdError error) {
        handler.sendEmptyMessage(attempts >= MAX_ATTEMPTS ? 101 : 104);
    }

    @Override
    public void onAdClicked() {
        StatsReporter.reportEventType(this, "shuffle_ad_click_para", "bat");
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed() {
    }
}
