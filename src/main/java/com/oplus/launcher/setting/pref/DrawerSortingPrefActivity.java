/*
 * Hosts the drawer sorting settings in a DrawerSortingPreFragment tagged SETTINGS_FRAGMENT.
 * DrawerBackStackListener retitles the toolbar through setToolbarTitle after each back stack
 * change. Before the fragment is added, onCreate resizes the toolbar's parent to the
 * sort_dialog_height dimension and hides the toolbar divider if the layout has one. launch starts
 * the activity and reports it to StatsReporter, and pause and resume are reported to
 * ActivityTracker.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.fragment.DrawerSortingPreFragment;
import com.oplus.launcher.setting.fragment.ProfileBaseFragment;
import com.analytics.agent.ActivityTracker;

public class DrawerSortingPrefActivity extends AppCompatActivity {
    private ProfileBaseFragment settingsFragment = null;
    private Toolbar toolbar;
    private ViewGroup toolbarContainer;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DrawerSortingPrefActivity.class));
        StatsReporter.reportEventType(context, "StartPrefActivity", "DrawerSortingPrefActivity");
    }

    /**
     * Does nothing if called before onCreate has found the toolbar.
     */
    public final void setToolbarTitle(String str) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(str);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's parent is resized rather than the toolbar itself, so the toolbar must have
        // a parent with layout params in settings_activity.
        this.toolbarContainer = (ViewGroup) this.toolbar.getParent();
        ViewGroup.LayoutParams layoutParams = this.toolbarContainer.getLayoutParams();
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.sort_dialog_height);
        this.toolbarContainer.setLayoutParams(layoutParams);
        View findViewById = findViewById(R.id.toolbar_divider);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        setSupportActionBar(this.toolbar);
        this.settingsFragment = new DrawerSortingPreFragment();
        // The tag must match the lookup in DrawerBackStackListener.
        getFragmentManager().beginTransaction().add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        getFragmentManager().addOnBackStackChangedListener(new DrawerBackStackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
