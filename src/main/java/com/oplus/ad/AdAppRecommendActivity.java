package com.oplus.ad;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.util.LauncherUtils;

import java.util.Timer;

/**
 * The sponsored-apps screen: page 0 lists the BatMobi and Facebook picks (ShowAllPicksFragment),
 * page 1 the offers of the offer feed (AdCacheManager). With extra_just_batmobiad only the picks
 * page shows, without tabs. An offer link is opened through openOffer: its redirects are followed
 * first (AdAppLoadTask and UrlResolver) under a progress dialog, and a link resolved before is
 * opened at once.
 */
public class AdAppRecommendActivity extends FragmentActivity {

    public static final String EXTRA_JUST_BATMOBIAD = "extra_just_batmobiad";

    /** How long the redirects of a link may take before the link is opened as it is. */
    static final long RESOLVE_TIMEOUT_MS = 10000;

    /** BatMobi ads are reloaded at most this often. */
    static final long BATMOBI_RELOAD_INTERVAL_MS = 60 * 60 * 1000;

    static final String PREFS = "ad_recommend_pref";
    private static final String RESOLVED_PREFIX = "resolved_";

    Fragment firstFragment;
    Fragment secondFragment;
    AdTabIndicator indicator;
    int currentPage;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_app_recommend_activity);
        setTitle(R.string.ad_recommend_title);
        firstFragment = new ShowAllPicksFragment();
        secondFragment = new AdCacheManager();
        indicator = (AdTabIndicator) findViewById(R.id.ad_recommend_tabs);
        findViewById(R.id.ad_recommend_tab_first).setOnClickListener(new AdFirstTabListener(this));
        findViewById(R.id.ad_recommend_tab_second).setOnClickListener(new AdSecondTabListener(this));
        viewPager = (ViewPager) findViewById(R.id.ad_recommend_pager);
        viewPager.setAdapter(new AdTabPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new AdPageChangeListener(this));
        if (getIntent().getBooleanExtra(EXTRA_JUST_BATMOBIAD, false)) {
            indicator.setVisibility(View.GONE);
        }
        selectTab(0);
        StatsReporter.reportEvent(this, "show_ad_app_recommend");
    }

    void selectTab(int page) {
        viewPager.setCurrentItem(page);
        indicator.select(page);
        currentPage = page;
    }

    /**
     * Opens an offer link after following its redirects. source names where the click came from,
     * for the statistics.
     */
    void openOffer(String clickUrl, String source) {
        String resolved = getResolvedUrl(this, clickUrl);
        if (resolved != null) {
            openResolvedUrl(this, resolved, source);
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.ad_opening_link));
        dialog.setCancelable(true);
        Timer timer = new Timer();
        AdAppLoadTask task = new AdAppLoadTask(dialog, getApplicationContext(), timer, null);
        dialog.setOnCancelListener(new AdLoadCancelListener(task));
        dialog.show();
        timer.schedule(new AdLoadTimeoutTask(task, dialog, getApplicationContext(), clickUrl), RESOLVE_TIMEOUT_MS);
        // The task reads its arguments as a String[].
        task.execute(new String[] {clickUrl, source});
    }

    /** True when the BatMobi ads were last loaded longer ago than the reload interval. */
    public static boolean shouldLoadAds(Context context) {
        if (LauncherUtils.isPrimeUser(context)) {
            return false;
        }
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("batmobi_load_time", 0);
        return System.currentTimeMillis() - last > BATMOBI_RELOAD_INTERVAL_MS;
    }

    /** Keeps "original;;resolved" so the same link opens at once next time. */
    public static void cacheResolvedUrl(Context context, String pair) {
        String[] urls = pair.split(";;", 2);
        if (urls.length == 2) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(RESOLVED_PREFIX + urls[0], urls[1]).apply();
        }
    }

    static String getResolvedUrl(Context context, String clickUrl) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(RESOLVED_PREFIX + clickUrl, null);
    }

    /**
     * Opens a link in the app that handles it: the store for market:// and Play Store links, the
     * browser for a page or an .apk.
     */
    public static void openResolvedUrl(Context context, String url, String source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        if (source != null) {
            StatsReporter.reportEventType(context, "ad_open_resolved_url_para", source);
        }
    }
}
