package com.oplus.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
import com.charging.model.ChargingModelManager;
import com.charging.model.OfferItem;
import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;

import java.util.ArrayList;

/**
 * Shows Batmobi and Facebook picks in one list. A spinner stays until a Facebook batch arrives or
 * the 10 s failure task runs.
 */
public final class ShowAllPicksFragment extends Fragment implements IAdListener, com.facebook.ads.ar {
    ViewGroup rootView;
    ListView listView;
    LayoutInflater inflater;
    ArrayList items;
    PickAdapter adapter;
    BatNativeAd nativeAd;
    Context context;
    ProgressBar loadingBar;
    private BroadcastReceiver receiver;
    private RefreshHandler sponsorHelper;

    private com.facebook.ads.ao fbAdManager;

    private ArrayList addedFbAds;

    private String region;

    private boolean loading;

    Runnable timeoutTask;

    public ShowAllPicksFragment() {
        this.addedFbAds = new ArrayList();
        this.loading = true;
        this.timeoutTask = new ShowAllLoadFailTask(this);
    }

    // Replaces the previously added Facebook ads with the ones now held by the ads manager.
    @Override
    public final void a() {
        if (this.fbAdManager != null && this.items != null) {
            com.facebook.ads.ao adManager = this.fbAdManager;
            // Previous Facebook items are removed before the new batch is added, so repeat calls
            // do not duplicate them. Batmobi items stay.
            this.items.removeAll(this.addedFbAds);
            this.addedFbAds.clear();
            int count = adManager.a();
            for (int i = 0; i < count; i++) {
                com.facebook.ads.x ad = adManager.b();
                OfferItem item = new OfferItem();
                item.title = ad.e();
                item.summary = ad.g();
                item.iconUrl = ad.c().a();
                item.nativeAd = ad;
                item.type = 3;
                this.addedFbAds.add(item);
            }
            if (this.items != null) {
                this.items.addAll(this.addedFbAds);
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            // Cancels the failure task, so no load-failed toast appears once Facebook ads arrive.
            this.rootView.removeCallbacks(this.timeoutTask);
            this.rootView.removeView(this.loadingBar);
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void a(com.facebook.ads.h hVar) {
        new StringBuilder("Fb Fail ").append(hVar);
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdError(AdError adError) {
    }

    @Override
    public final void onAdLoadFinish(Object obj) {
        // Results other than a BatNativeAd are ignored.
        if (obj instanceof BatNativeAd) {
            this.nativeAd = (BatNativeAd) obj;
            ArrayList toPicks = ChargingModelManager.toPicks(this.nativeAd);
            this.items.addAll(toPicks);
            // The refresh is posted 300 ms later, and only once the list has its adapter.
            if (this.adapter != null && this.listView.getAdapter() != null) {
                this.listView.postDelayed(new RefreshRunnable(this), 300);
            }
        }
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity().getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        this.region = AdDeviceInfo.getRegion(this.context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.activity_picks_showall, viewGroup, false);
        this.listView = (ListView) this.rootView.findViewById(R.id.picks_list);
        this.adapter = new PickAdapter(this, this.context);
        this.sponsorHelper = new RefreshHandler(this);
        // items must exist before loadNativeAds, since its callback adds to it.
        this.items = new ArrayList();
        ChargingModelManager.loadNativeAds(this.context, "10851_02004", this);
        if (!IconUtils.isNetworkAvailable(this.context)) {
            Toast.makeText(this.context, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        }
        // Unless the callback ran synchronously, items is still empty here, so the spinner shows
        // and the 10000 ms failure task is armed.
        if (this.items.size() == 0) {
            this.loadingBar = new ProgressBar(this.context);
            this.rootView.addView(this.loadingBar);
            this.listView.setVisibility(View.GONE);
            this.rootView.postDelayed(this.timeoutTask, 10000);
        }
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        if (this.receiver != null) {
            try {
                // Unregister failures are ignored.
                getActivity().unregisterReceiver(this.receiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
}
