package com.oplus.kkwidget;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Start;
import com.oplus.launcher.theme.store.config.AppPicksConfigService;
import com.oplus.launcher.theme.store.config.ServedFolder;
import com.oplus.launcher.update.InfoCenterConfigService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app picks screen lists the suggested apps (fetched at the launcher's start) not installed
 * yet, the top-tagged ones in its header, clears the new-picks mark, and a pick's tap opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class PicksShowAllActivityTest {

    @Rule
    public ServedFolder server = new ServedFolder();

    @Test
    public void listsThePicksNotInstalledAndOpensTheStorePageOfTheOneTapped() throws Exception {
        PackageInfo weather = new PackageInfo();
        weather.packageName = "com.example.weather";
        weather.applicationInfo = new ApplicationInfo();
        weather.applicationInfo.packageName = weather.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weather);
        // The launcher asks for the picks and the information centre's config at its start.
        server.text("app_picks_config.txt", "{\"config_version\":1,\"picks\":[{\"pkg_name\":\"com.example.notes\",\"top_tag\":1},"
                + "{\"pkg_name\":\"com.example.weather\"},{\"pkg_name\":\"com.example.radio\",\"title\":\"Radio\",\"market_url\":\"market://details?id=com.example.radio\"}]}");
        List<Intent> started = shadowOf(Start.startLauncher()).getAllStartedServices();
        assertTrue(started.stream().anyMatch(intent -> intent.getComponent().getClassName().equals(InfoCenterConfigService.class.getName())));
        Robolectric.buildIntentService(AppPicksConfigService.class, started.stream().filter(intent -> intent.getComponent()
                .getClassName().equals(AppPicksConfigService.class.getName())).findFirst().get()).create().handleIntent();
        AppPicksConfigService.setNewPicksFlag(RuntimeEnvironment.getApplication(), true);

        ActivityController<PicksShowAllActivity> controller = Robolectric.buildActivity(PicksShowAllActivity.class).setup();
        PicksShowAllActivity activity = controller.get();
        assertFalse(AppPicksConfigService.hasNewPicks(activity));
        ListView list = (ListView) activity.findViewById(R.id.picks_list);
        // The header with the top pick (Notes), then the rest not installed: Radio.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, activity.topPicks.size());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Radio", ((TextView) row.findViewById(R.id.titleId)).getText().toString());

        row.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.radio", store.getDataString());
        // Leaving the screen stops its header's page turns.
        controller.pause().stop().destroy();
    }
}
