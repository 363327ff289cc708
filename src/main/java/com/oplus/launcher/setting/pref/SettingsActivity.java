package com.oplus.launcher.setting.pref;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.launcher.o.plus.R;
import com.oplus.ad.banner.AdBanner;
import com.oplus.ad.banner.AdBannerHelper;
import com.oplus.analytics.StatsReporter;
import com.analytics.agent.ActivityTracker;

/**
 * The settings screen: a toolbar over one preference fragment at a time, the main list first
 * (MainPreFragment) or the screen named at start, and each sub-screen of the list pushed over it.
 * Also holds the reporting and default-launcher helpers the screens share.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    static final String EXTRA_SCREEN = "extra_settings_screen";
    private static final String FRAGMENT_PACKAGE = "com.oplus.launcher.setting.fragment.";

    AdBanner adBanner;
    private Toolbar toolbar;

    /** Opens the settings at the screen one of the callers names ("Draw", "gueture", "Sidebar"), or at the main list. */
    public static void start(Context context, String screen) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_SCREEN, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        StatsReporter.reportEventType(context, "StartPrefActivity", "SettingsActivity");
    }

    public static void launch(Context context, String screen) {
        start(context, screen);
    }

    /** The fragment that shows the named screen. */
    static String fragmentFor(String screen) {
        if ("Draw".equals(screen)) {
            return FRAGMENT_PACKAGE + "DrawerPreFragment";
        }
        if ("gueture".equals(screen)) {
            return FRAGMENT_PACKAGE + "GesturePreFragment";
        }
        if ("Sidebar".equals(screen)) {
            return FRAGMENT_PACKAGE + "SidebarPreFragment";
        }
        return FRAGMENT_PACKAGE + "MainPreFragment";
    }

    public AdBanner getAdBanner() {
        return this.adBanner;
    }

    public final void setToolbarTitle(String title) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad banner under the screens: hidden while it holds no ad or the user has premium.
        this.adBanner = new AdBanner(this);
        ((ViewGroup) findViewById(R.id.fragment_container).getParent()).addView(this.adBanner);
        AdBannerHelper.refreshBanner(this, this.adBanner);
        if (bundle == null) {
            Fragment fragment = Fragment.instantiate(this, fragmentFor(getIntent().getStringExtra(EXTRA_SCREEN)));
            // SETTINGS_FRAGMENT is the tag SettingsBackStackListener reads for the title.
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "SETTINGS_FRAGMENT").commitNow();
        }
        getFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
        new SettingsBackStackListener(this).onBackStackChanged();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference preference) {
        Bundle arguments = new Bundle();
        if (preference.getExtras() != null) {
            arguments.putAll(preference.getExtras());
        }
        if (preference.getTitle() != null) {
            arguments.putString(":android:show_fragment_title", preference.getTitle().toString());
        }
        Fragment fragment = Fragment.instantiate(this, preference.getFragment(), arguments);
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "SETTINGS_FRAGMENT")
                .addToBackStack(null).commit();
        return true;
    }

    /** Results of what a screen started from the activity (pickers, crop, the pattern check) go to that screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
    }

    // ---- reporting: every click and change on a settings screen is one stats event ----

    private static void report(Preference preference, String event, String value) {
        try {
            StatsReporter.reportEventType(preference.getContext(), event, value);
        } catch (Exception e) {
        }
    }

    public static void trackPreferenceClick(Preference preference) {
        report(preference, "SettingsActivity_onPreferenceClick", preference.getKey());
    }

    public static void logPreferenceClick(Preference preference) {
        trackPreferenceClick(preference);
    }

    public static void onPreferenceClicked(Preference preference) {
        trackPreferenceClick(preference);
    }

    public static void onPreferenceAction(Preference preference) {
        trackPreferenceClick(preference);
    }

    public static void recordClick(Preference preference) {
        trackPreferenceClick(preference);
    }

    public static void recordClick(Preference preference, String value) {
        report(preference, "SettingsActivity_onPreferenceClick", preference.getKey() + "_" + value);
    }

    public static void trackPreferenceChange(Preference preference, Object value) {
        report(preference, "SettingsActivity_onPreferenceChange", preference.getKey() + "_" + value);
    }

    public static void logPreferenceChange(Preference preference, Object value) {
        trackPreferenceChange(preference, value);
    }

    public static void recordChange(Preference preference, Object value) {
        trackPreferenceChange(preference, value);
    }

    // ---- pro settings: without the purchase, LauncherUtils.isLocked refuses their clicks and changes ----

    public static void markProFeature(Context context, Preference preference) {
        preference.setOnPreferenceChangeListener(new LockedPreferenceChangeListener(context, preference.getOnPreferenceChangeListener()));
        preference.setOnPreferenceClickListener(new LockedPreferenceClickListener(context, preference.getOnPreferenceClickListener()));
    }

    public static void setProLayout(Activity activity, Preference preference) {
        markProFeature(activity, preference);
    }

    public static void setupPreference(Activity activity, Preference preference) {
        markProFeature(activity, preference);
    }

    // ---- default launcher ----

    /** The label of the given activity, else of its application, else the package name. */
    public static String getAppLabel(Context context, String appPackage, String appClassName, String activityPackage, String activityName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getActivityInfo(new ComponentName(activityPackage, activityName), 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        try {
            return packageManager.getApplicationInfo(appPackage, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return appPackage;
    }

    private static ResolveInfo resolveHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static boolean isDefaultLauncher(Context context) {
        ResolveInfo resolveInfo = resolveHome(context);
        return resolveInfo != null && resolveInfo.activityInfo != null
                && TextUtils.equals(resolveInfo.activityInfo.packageName, context.getPackageName());
    }

    /** Forgets this app as the default home, so the system asks again. */
    public static void clearDefaultLauncher(Context context) {
        context.getPackageManager().clearPackagePreferredActivities(context.getPackageName());
    }

    /** Opens the system screen where the default home app is chosen. */
    public static void openDefaultLauncherSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** True when another app is the default home: only the platform chooser then lets the user pick again. */
    public static boolean useSystemResolver(Context context) {
        ResolveInfo resolveInfo = resolveHome(context);
        return resolveInfo != null && resolveInfo.activityInfo != null
                && !"android".equals(resolveInfo.activityInfo.packageName)
                && !TextUtils.equals(resolveInfo.activityInfo.packageName, context.getPackageName());
    }
}
