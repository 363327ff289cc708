/*
 * Handles the remove-ad entry. Inside SettingsActivity it either tells a prime user that ads are
 * already removed, or passes the activity's ad banner to AdBannerHelper.removeAds. In any other
 * host activity, or when there is no banner, nothing happens.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.ad.banner.AdBanner;
import com.oplus.ad.banner.AdBannerHelper;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;

final class RemoveAdClickListener implements Preference.OnPreferenceClickListener {
    final MainPreFragment fragment;

    RemoveAdClickListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = this.fragment.getActivity();
        // The banner can only be obtained from SettingsActivity, so any other host activity is
        // skipped.
        if (activity != null && (activity instanceof SettingsActivity)) {
            if (LauncherUtils.isPrimeUser(this.fragment.getActivity())) {
                // Duration 0 is Toast.LENGTH_SHORT; this covers a user who became prime after the
                // screen was built, since onCreate already hides the entry for prime users.
                Toast.makeText(activity, R.string.primed_user, 0).show();
            } else {
                AdBanner mAdBanner = ((SettingsActivity) activity).getAdBanner();
                if (mAdBanner != null) {
                    AdBannerHelper.removeAds(activity, mAdBanner);
                }
            }
        }
        return false;
    }
}
