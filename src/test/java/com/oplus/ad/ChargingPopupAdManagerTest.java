package com.oplus.ad;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
                .putString("charging_pop_fb_pid", "placement").putInt("fb_ad_intermit", 30).commit();
        // The manager is a singleton that reads the configuration once: start from a new one.
        Field instance = ChargingPopupAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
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
