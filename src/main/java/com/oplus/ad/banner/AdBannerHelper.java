package com.oplus.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.util.LauncherUtils;

/**
 * The settings ad banner and the "remove ads" purchase. No billing service is reachable, so the
 * purchase can't be made: the user stays unpaid and the ads stay on.
 */
public final class AdBannerHelper {

    private AdBannerHelper() {
    }

    /** Shows the banner only for a user who has not bought premium and only when it holds an ad. */
    public static void refreshBanner(Activity activity, Object banner) {
        View view = (View) banner;
        boolean show = !LauncherUtils.isPrimeUser(activity) && ((AdBanner) view).getChildCount() > 0;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Starts the "remove ads" purchase: with no billing service it is refused at once. */
    public static void removeAds(Activity activity, AdBanner banner) {
        StatsReporter.reportEvent(activity, "click_remove_ads");
        Toast.makeText(activity, R.string.ad_remove_ads_unavailable, Toast.LENGTH_LONG).show();
        refreshBanner(activity, banner);
    }

    /** Tells the user that a purchase did not go through. */
    public static void showPurchaseFailed(Context context, Object pendingPurchase) {
        Toast.makeText(context, R.string.ad_purchase_failed, Toast.LENGTH_LONG).show();
    }
}
