/*
 * Keeps a process-wide cache of AdMob native ads (app-install and content formats) and binds them
 * into the launcher's ad views. loadAdIfNeeded starts a request for two ads through an AdLoader
 * built from the configured popup placement id. The loaded callbacks fill loadedAds and move the
 * state from loading to loaded. pollAd returns a random cached ad, or starts a load when the cache
 * is empty. Reloads wait for intervalMinutes after the last completed load, and the state field
 * stops a second request from starting while one is running.
 */
package com.oplus.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.launcher.o.plus.R;
import com.lib.ch.ChargingVersionService;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as the loader's general listener (clicks, failures) and as the receiver for
 * both native ad formats, so every callback updates the same state and cache.
 */
public class AdMobLoader extends AdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener {

    public static void warmUp() {

    }

    private static final String TAG = AdMobLoader.class.getName();

    /**
     * These four states drive the decision in loadAdIfNeeded; the ad callbacks move between
     * LOADING, LOADED and FAILED.
     */
    private static int STATE_IDLE = 0;

    private static int STATE_LOADING = 1;

    private static int STATE_LOADED = 2;

    private static int STATE_FAILED = 3;

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AdMobLoader instance;

    /**
     * Holds NativeAppInstallAd and NativeContentAd objects together. It is cleared before each new
     * request, appended by the loaded callbacks, and reordered in place by pollAd.
     */
    private ArrayList loadedAds;

    private int state = STATE_IDLE;

    /**
     * -1 means no batch has completed yet, so the first interval check passes. The value is set
     * only when a batch finishes with at least one ad.
     */
    private long lastLoadTime = -1;

    private AdRequest adRequest;

    private AdLoader adLoader;
    // unit: minutes
    private int intervalMinutes = -1;

    /**
     * AdMob ad unit id for the popup; no request is made while it is empty.
     */
    private String popupPid;

    /**
     * Placement label attached to click stats; clicks are reported only while this is set.
     */
    private String clickPlacement;

    /**
     * Gets instance of AdMobLoader class.
     */
    public static AdMobLoader getInstance(Context context) {
        // Stores the application context rather than the caller's context, because the instance
        // outlives any single screen.
        if (instance == null) {
            instance = new AdMobLoader(context.getApplicationContext());
        }
        return instance;
    }

    private AdMobLoader(Context context) {
        loadedAds = new ArrayList();
        adRequest = new AdRequest.Builder().build();
        // Read once. adLoader keeps the id passed here. If it is empty, loadAdIfNeeded rebuilds
        // adLoader once the id becomes available.
        intervalMinutes = ChargingVersionService.getFBAdIntermit(context);
        popupPid = ChargingVersionService.getAdMobPopupPid(context);
        adLoader = buildAdLoader(context, popupPid);
    }

    /**
     * Registers this object for both ad formats and as the listener. Image assets are requested as
     * URLs, which is why the bind methods load images themselves with Picasso from getUri.
     */
    private AdLoader buildAdLoader(Context context, String pid) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setReturnUrlsForImageAssets(true)
                .setAdChoicesPlacement(0)
                .build();
        return new AdLoader.Builder(context, pid)
                .withAdListener(this)
                .forAppInstallAd(this)
                .forContentAd(this)
                .withNativeAdOptions(adOptions)
                .build();
    }

    /**
     * The layout must provide these ids as TextView and ImageView views, because the casts below
     * assume those types. Asset views are registered before text is set and before setNativeAd, so
     * the ad view knows which subviews belong to which asset.
     */
    public static void bindAppInstallAd(Context context, NativeAppInstallAdView adView,
                                        NativeAppInstallAd ad) {
        adView.setHeadlineView(adView.findViewById(R.id.fb_ad_title));
        adView.setImageView(adView.findViewById(R.id.cover_image));
        adView.setBodyView(adView.findViewById(R.id.fb_ad_summary_textview));
        adView.setCallToActionView(adView.findViewById(R.id.fb_ad_action_call));
        adView.setIconView(adView.findViewById(R.id.fb_detail_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());

        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        List<NativeAd.Image> images = ad.getImages();
        // Only the first image is shown; an empty list or a null URI leaves the cover image
        // untouched.
        if (images.size() > 0) {
            Uri imgUri = images.get(0).getUri();
            if (imgUri != null) {
                com.squareup.picasso.Picasso.with(context).load(imgUri).into(((ImageView) adView.getImageView()));
            }
        }
        NativeAd.Image icon = ad.getIcon();
        if (icon != null) {
            Uri iconUri = icon.getUri();
            if (iconUri != null) {
                com.squareup.picasso.Picasso.with(context).load(iconUri).into(((ImageView) adView.getIconView()));
            }
        }
        // Called after all asset views are registered, so the ad is attached to the complete set
        // of views.
        adView.setNativeAd(ad);

        // Both views are optional in the layout; the recommend container is shown and the
        // sponsored label hidden only when they exist.
        View recommendContainer = adView.findViewById(R.id.fb_recommend_container);
        if (recommendContainer != null) {
            recommendContainer.setVisibility(View.VISIBLE);
        }

        View adChoicesView = adView.findViewById(R.id.cover_ad_sponsored);
        if (adChoicesView != null) {
            adChoicesView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindAppInstallAd, except that it shows the ad's logo where the app-install ad
     * shows its icon.
     */
    public static void bindContentAd(NativeContentAdView adView, final NativeContentAd ad,
            Context context) {
        adView.setHeadlineView(adView.findViewById(R.id.fb_ad_title));
        adView.setImageView(adView.findViewById(R.id.cover_image));
        adView.setBodyView(adView.findViewById(R.id.fb_ad_summary_textview));
        adView.setCallToActionView(adView.findViewById(R.id.fb_ad_action_call));
        adView.setLogoView(adView.findViewById(R.id.fb_detail_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());

        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            Uri imgUri = images.get(0).getUri();
            if (imgUri != null) {
                com.squareup.picasso.Picasso.with(context).load(imgUri).into(((ImageView) adView.getImageView()));
            }
        }
        NativeAd.Image logo = ad.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when an
        // ad has no logo.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            Uri logoUri = logo.getUri();
            if (logoUri != null) {
                com.squareup.picasso.Picasso.with(context).load(logoUri).into(((ImageView) adView.getLogoView()));
            }
        }
        adView.setNativeAd(ad);
        View recommendContainer = adView.findViewById(R.id.fb_recommend_container);
        if (recommendContainer != null) {
            recommendContainer.setVisibility(View.VISIBLE);
        }
        final View adChoicesView = adView.findViewById(R.id.cover_ad_sponsored);
        if (adChoicesView != null) {
            adChoicesView.setVisibility(View.GONE);
        }
    }

    /**
     * Initializes the Google {@link MobileAds} SDK with your AdMob app ID.
     */
    public static void initMobileAds(Context context) {
        // AdMob is initialised only when an app id is configured; otherwise the SDK is left
        // uninitialised.
        String adMobAppId = ChargingVersionService.getAdMobAppid(context);
        if (!TextUtils.isEmpty(adMobAppId)) {
            MobileAds.initialize(context, adMobAppId);
        }
    }

    public final void setClickPlacement(String placement) {
        clickPlacement = placement;
    }

    /**
     * Example: with intervalMinutes = 30 the threshold is 1,800,000 ms, so a call 10 minutes after
     * the last completed load does nothing, even if the cache is empty. A negative interval makes
     * the threshold negative, so every call passes this check.
     */
    public final void loadAdIfNeeded(Context context) {
        if (System.currentTimeMillis() - lastLoadTime > intervalMinutes * 60 * 1000) {
            // Retries reading the placement id when it was missing at construction, and rebuilds
            // the loader with the id once it appears.
            if (TextUtils.isEmpty(popupPid)) {
                popupPid = ChargingVersionService.getAdMobPopupPid(context);
                if (!TextUtils.isEmpty(popupPid)) {
                    adLoader = buildAdLoader(context.getApplicationContext(), popupPid);
                }
            }
            if (TextUtils.isEmpty(popupPid)) {
                return;
            }
            // A fresh request starts after a failure, before any load, or when a completed load
            // left no ads.
            if (state == STATE_FAILED || state == STATE_IDLE || (state == STATE_LOADED && loadedAds
                    .size() == 0)) {
                state = STATE_LOADING;
                loadedAds.clear();
                // Requests two ads in one call; the matching loaded callback fires once for each
                // ad that returns.
                adLoader.loadAds(adRequest, 2);
                LauncherApplication.getAppContext();
            } else {
                // A request is already running; returning here stops the cache from being cleared
                // while its ads are still arriving.
                if (state == STATE_LOADING) {
                    return;
                }
                // Reached for a LOADED cache that still holds ads: it is discarded and fetched
                // again.
                if (System.currentTimeMillis() - lastLoadTime > intervalMinutes * 60 * 1000) {
                    state = STATE_LOADING;
                    loadedAds.clear();
                    adLoader.loadAds(adRequest, 2);
                    LauncherApplication.getAppContext();
                }
            }
        }
    }

    /**
     * Shuffling picks a random ad, but the ad stays in the list and may be returned again. When
     * the cache is empty the result is null and a load starts, so the ad is only available on a
     * later call.
     */
    public final NativeAd pollAd(Context context) {
        NativeAd ad = null;
        if (loadedAds != null && loadedAds.size() > 0) {
            Collections.shuffle(loadedAds);
            ad = (NativeAd) loadedAds.get(0);
        } else {
            loadAdIfNeeded(context);
        }
        return ad;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Reports the placement and the admob channel as separate events, both only when a
        // placement was set.
        if (!TextUtils.isEmpty(clickPlacement)) {
            StatsReporter.reportEventType(LauncherApplication.getAppContext(), "new_admob_click_placepara", clickPlacement);
            LauncherApplication.getAppContext();
            StatsReporter.reportEventType(LauncherApplication.getAppContext(), "new_pop_ad_click_channel_para", "admob");
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // FAILED lets the next loadAdIfNeeded retry. lastLoadTime is not changed here, so the
        // retry still waits on the time of the last successful batch.
        state = STATE_FAILED;
        StatsReporter.reportEventType(LauncherApplication.getAppContext(),
                "new_admob_request_para", "no_return");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // isLoading tells whether more ads of the batch are still pending. Example: with two ads
        // requested, the first callback sees true and keeps LOADING; the second sees false, then
        // sets LOADED, records the time and reports has_return once.
        loadedAds.add(nativeAppInstallAd);
        if (adLoader.isLoading()) {
            state = STATE_LOADING;
        } else {
            state = STATE_LOADED;
            lastLoadTime = System.currentTimeMillis();
            StatsReporter.reportEventType(LauncherApplication.getAppContext(),
                    "new_admob_request_para", "has_return");
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // Same batch handling as onAppInstallAdLoaded: only the callback that finishes the batch
        // marks it loaded and stamps lastLoadTime.
        loadedAds.add(nativeContentAd);
        if (adLoader.isLoading()) {
            state = STATE_LOADING;
        } else {
            state = STATE_LOADED;
            lastLoadTime = System.currentTimeMillis();
            StatsReporter.reportEventType(LauncherApplication.getAppContext(),
                    "new_admob_request_para", "has_return");
        }
    }

}
