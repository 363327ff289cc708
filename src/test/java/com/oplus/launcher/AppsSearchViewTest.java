package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.oplus.launcher.AppsCustomizePagedViewTest.app;
import static com.oplus.launcher.AppsCustomizePagedViewTest.installApp;
import static com.oplus.launcher.AppsCustomizePagedViewTest.openDrawer;
import static com.oplus.launcher.AppsCustomizePagedViewTest.startLauncher;
import static com.oplus.launcher.AppsCustomizePagedViewTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsSearchViewTest {

    /** Types the text and lets the filter's thread and the main thread answer. */
    static void type(View searchView, int inputId, String text) {
        ((EditText) searchView.findViewById(inputId)).setText(text);
        for (int i = 0; i < 2; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper == Looper.getMainLooper() || looper.getThread().getName().equals("Filter")) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    @Test
    public void drawerSearchFindsAnAppByItsInitialsAndLaunchesIt() {
        ComponentName chat = installApp("org.test.chat", "微信");
        installApp("org.test.camera", "Camera");
        Launcher launcher = startLauncher();
        openDrawer(launcher);

        launcher.findViewById(R.id.search_button_apps_custom).performClick();
        AppsSearchView search = (AppsSearchView) launcher.findViewById(R.id.drawer_apps_search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        type(search, R.id.drawer_search_input, "wx");
        assertEquals(Arrays.asList("微信"), titles(search.filteredApps));

        ListView results = (ListView) search.findViewById(R.id.drawer_search_results);
        View row = results.getAdapter().getView(0, null, results);
        row.findViewById(R.id.appName).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(chat, started.getComponent());

        // The icon locates the app in the drawer instead, and closes the search.
        row.findViewById(R.id.mark).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
    }

    @Test
    public void searchMatchesTitlesWordsTransliterationsAndInitials() {
        Launcher launcher = startLauncher();
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(app("Google Maps", 0), app("Camera", 0), app("微信", 0),
                app("Play Store", 0)));
        AppsSearchView search = AppsSearchView.show(launcher, apps);
        String[][] cases = {
            {"cam", "Camera"},          // title prefix
            {"maps", "Google Maps"},    // a word's prefix
            {"ystor", "Play Store"},    // inside the title without spaces
            {"weixin", "微信"},          // transliteration
            {"xin", "微信"},             // a later transliterated word
            {"wx", "微信"},              // initials
        };
        for (String[] c : cases) {
            type(search, R.id.drawer_search_input, c[0]);
            assertEquals(c[0], Arrays.asList(c[1]), titles(search.filteredApps));
        }
        type(search, R.id.drawer_search_input, "zq");
        assertTrue(search.filteredApps.isEmpty());
        type(search, R.id.drawer_search_input, "");
        assertEquals(4, search.filteredApps.size());
    }

    @Test
    public void aTitleWithTwoSpacesDoesNotStopEitherSearch() {
        Launcher launcher = startLauncher();
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(app("My  Files", 0), app("Weather", 0)));
        AppsSearchView search = AppsSearchView.show(launcher, apps);
        type(search, R.id.drawer_search_input, "wea");
        assertEquals(Arrays.asList("Weather"), titles(search.filteredApps));

        AppsYaHooSearchView bar = AppsYaHooSearchView.show(launcher);
        AppsYaHooSearchView.apps = new ArrayList<>(apps);
        type(bar, R.id.drawer_web_search_input, "wea");
        assertEquals(1, bar.rows.size());
        assertEquals(Arrays.asList("Weather"), titles((List<AppInfo>) bar.rows.get(0)));
    }

    @Test
    public void desktopSearchBarSearchesAppsAndTheWeb() {
        installApp("org.test.camera", "Camera");
        installApp("org.test.calendar", "Calendar");
        Launcher launcher = startLauncher();

        launcher.findViewById(R.id.launcher_search_bar).performClick();
        ShadowLooper.idleMainLooper();
        AppsYaHooSearchView search = (AppsYaHooSearchView) launcher.findViewById(R.id.drawer_yahoo_search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        type(search, R.id.drawer_web_search_input, "ca");
        assertEquals(1, search.rows.size());
        assertEquals(Arrays.asList("Calendar", "Camera"), titles((List<AppInfo>) search.rows.get(0)));

        search.findViewById(R.id.drawer_web_search_button).performClick();
        Intent web = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(launcher.getString(R.string.drawer_web_search_url) + "ca", web.getDataString());
    }

    @Test
    public void webSearchSendsTheWholeTypedText() {
        Launcher launcher = startLauncher();
        launcher.findViewById(R.id.launcher_search_bar).performClick();
        ShadowLooper.idleMainLooper();
        View search = launcher.findViewById(R.id.drawer_yahoo_search_view);
        type(search, R.id.drawer_web_search_input, "salt & pepper");
        search.findViewById(R.id.drawer_web_search_button).performClick();
        assertEquals("salt & pepper", shadowOf(launcher).getNextStartedActivity().getData().getQueryParameter("p"));
    }
}
