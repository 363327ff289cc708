package com.oplus.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.charging.views.FacebookAdRecommendView;
import com.oplus.ad.AdLoadedListenerAdapter;
import com.oplus.analytics.StatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a Facebook native ad of the recent-apps row as a card over the drawer. The card goes away
 * on a tap outside it (FacebookAdOutsideTouchListener), on a tap on it (FacebookAdCloseClickListener)
 * and when the ad reports its click (FacebookAdDismissCallback).
 */
final class RecentFacebookAdLoader {

    final AppsCustomizePagedView pagedView;

    RecentFacebookAdLoader(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    void show(com.facebook.ads.x ad) {
        Launcher launcher = this.pagedView.launcher;
        FacebookAdRecommendView adView = new FacebookAdRecommendView(launcher);
        LinearLayout card = new LinearLayout(launcher);
        FacebookAdRecommendView content = new FacebookAdRecommendView(launcher);
        content.bindFacebookAd(ad, launcher);
        content.setBackgroundMode(1);
        card.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.removeAllViews();
        adView.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setOnTouchListener(new FacebookAdOutsideTouchListener(this, card, adView));
        List<View> clickable = new ArrayList<View>();
        clickable.add(content);
        ad.a(content, clickable);
        ad.a(new AdLoadedListenerAdapter(new FacebookAdDismissCallback(this, adView)));
        card.setOnClickListener(new FacebookAdCloseClickListener(this, adView));
        launcher.getDragLayer().addView(adView);
        StatsReporter.reportEventType(launcher, "fbad_drawer_recent_action_para", "show");
    }
}
