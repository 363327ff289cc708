package com.oplus.ad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.launcher.BaseItemInfo;
import com.oplus.launcher.BubbleTextView;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargingPopupAdManagerTest {

    private Context context;
    private SharedPreferences config;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The ad configuration the placement needs: made for this package, a placement id, 30 min.
        config = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
        config.edit().putString("service_pkg", context.getPackageName())
                .putString("charging_pop_fb_pid", "placement").putString("fb_pro_popup_pid", "placement")
                .putInt("fb_ad_intermit", 30).commit();
        // The managers are singletons that read the configuration once: start from new ones.
        for (Class<?> type : new Class<?>[] { ChargingPopupAdManager.class, ProPopupAdManager.class }) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * The launcher's ad refresh asks the pop-up placements and the desktop for ads; the stand-ins
     * have none, so no pop-up ad is cached and the desktop keeps its own icons.
     */
    @Test
    public void launcherAdRefreshGetsNoAdAndKeepsTheDesktop() {
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitForLoader(launcher);
        ArrayList<String> desktop = desktop(launcher.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(desktop.size() > 0);

        launcher.sendBroadcast(new Intent(context.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION"));
        shadowOf(getMainLooper()).idle();
        waitForLoader(launcher);
        assertEquals(ChargingPopupAdStatus.FAILED, ChargingPopupAdManager.getInstance(context).state);
        assertEquals(ProPopupAdStatus.FAILED, ProPopupAdManager.getInstance(context).state);
        assertEquals(desktop, desktop(launcher.getWindow().getDecorView(), new ArrayList<String>()));
    }

    private static void waitForLoader(Launcher launcher) {
        Start.runUntil(() -> launcher.getLoadState() == 2);
        assertEquals(2, launcher.getLoadState());
    }

    /**
     * The titles of the desktop and dock icons; an ad icon counts as "ad".
     */
    private static ArrayList<String> desktop(View view, ArrayList<String> titles) {
        if (view instanceof BubbleTextView && view.getTag() instanceof BaseItemInfo) {
            titles.add(view.getTag() instanceof AdShortcutInfo ? "ad" : String.valueOf(((BaseItemInfo) view.getTag()).title));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                desktop(((ViewGroup) view).getChildAt(i), titles);
            }
        }
        return titles;
    }

    @Test
    public void cachedAdFollowsTheLoadAndExpires() {
        ChargingPopupAdManager manager = ChargingPopupAdManager.getInstance(context);
        assertNull(manager.getCachedAd(true, context));
        assertEquals(ChargingPopupAdStatus.LOADING, manager.state);
        // The ad network answers "no fill": the next call may request again.
        shadowOf(getMainLooper()).idle();
        assertEquals(ChargingPopupAdStatus.FAILED, manager.state);
        assertNull(manager.getCachedAd(true, context));
        assertEquals(ChargingPopupAdStatus.LOADING, manager.state);

        // A loaded ad is handed out while it is fresh.
        new ChargingPopupAdListener(manager, context).a();
        assertEquals(ChargingPopupAdStatus.LOADED, manager.state);
        assertNotNull(manager.getCachedAd(true, context));
        assertEquals(ChargingPopupAdStatus.LOADED, manager.state);

        // Past the interval it is handed out once more while a new load starts.
        config.edit().putLong("pref_fb_ad_charigng_popup_suc_time",
                System.currentTimeMillis() - 31 * 60 * 1000L).commit();
        assertNotNull(manager.getCachedAd(true, context));
        assertEquals(ChargingPopupAdStatus.LOADING, manager.state);
    }
}
