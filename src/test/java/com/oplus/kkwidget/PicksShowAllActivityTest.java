package com.oplus.kkwidget;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.AppPicksConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * W10: the app picks screen lists the suggested apps not installed yet, the top-tagged ones in its
 * header, clears the new-picks mark, and a pick's tap opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class PicksShowAllActivityTest {

    @Test
    public void listsThePicksNotInstalledAndOpensTheStorePageOfTheOneTapped() {
        PackageInfo weather = new PackageInfo();
        weather.packageName = "com.example.weather";
        weather.applicationInfo = new ApplicationInfo();
        weather.applicationInfo.packageName = weather.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weather);
        AppPicksConfigService.setNewPicksFlag(RuntimeEnvironment.getApplication(), true);

        ActivityController<PicksShowAllActivity> controller = Robolectric.buildActivity(PicksShowAllActivity.class).setup();
        PicksShowAllActivity activity = controller.get();
        assertFalse(AppPicksConfigService.hasNewPicks(activity));
        ListView list = (ListView) activity.findViewById(R.id.picks_list);
        // The header with the top pick (Notes), then the rest not installed: Flashlight.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, activity.topPicks.size());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Flashlight", ((TextView) row.findViewById(R.id.titleId)).getText().toString());

        row.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.flashlight", store.getDataString());
        // Leaving the screen stops its header's page turns.
        controller.pause().stop().destroy();
    }
}
