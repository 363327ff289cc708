package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;

import com.launcher.o.plus.R;
import com.oplus.launcher.Start;
import com.oplus.launcher.theme.store.config.ServedFolder;
import com.oplus.launcher.theme.store.config.WpaperConfigService;
import com.oplus.launcher.theme.store.download.ThemeStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTabActivityTest {
    @Rule
    public ServedFolder server = new ServedFolder();

    /**
     * Opens the store as the launcher's menu does, taps its wallpaper tab and starts the activity
     * that tab holds (Robolectric's TabHost starts no embedded activity itself).
     */
    static WallpaperTabActivity openWallpaperTab(Application application) {
        KKStoreTabHostActivity.start(application, false);
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        // The tabs are added by an AsyncTask's result.
        Start.runUntil(() -> store.tabHost != null);
        store.findViewById(R.id.wallpaper_tab).performClick();
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(store.tabHost)).getCurrentTabSpec();
        Intent wallpaperTab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        return Robolectric.buildActivity(WallpaperTabActivity.class, wallpaperTab).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; image loads and the set run on threads of
     * their own, and the image loader's thread batches its results over the looper clock.
     */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serves one online wallpaper, "sea.png", lists it in the wallpaper tab and taps it: the
     * intent of its preview.
     */
    private Intent tapOnlineWallpaper(Application application) throws Exception {
        server.text("cfg/get_cfg.php", "{\"theme_cfg\":\"" + server.url("theme_cfg.txt")
                + "\",\"wallpaper_cfg\":\"" + server.url("wallpaper_cfg.txt") + "\"}");
        server.text("wallpaper_cfg.txt", "{\"config_version\":1,\"wallpapers\":[{\"wallpaper_url\":\"" + server.url("sea_thumb.png")
                + "\",\"wallpaper_full_url\":\"" + server.url("sea.png") + "\",\"wallpaper_description\":\"Sea\"}]}");
        server.png("sea_thumb.png", 90, 160);
        server.png("sea.png", 720, 1280);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        WallpaperTabActivity tab = openWallpaperTab(application);
        Robolectric.buildIntentService(WpaperConfigService.class, shadowOf(application).getNextStartedService())
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) tab.findViewById(R.id.photo_grid);
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return shadowOf(tab).getNextStartedActivityForResult().intent;
    }

    @Test
    public void anOnlineWallpaperIsListedPreviewedAndSet() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent preview = tapOnlineWallpaper(application);
        final WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, preview).setup().get();
        final View page = pager.viewPager.getChildAt(0);
        idleUntil(() -> ((WallpaperItemTag) page.getTag()).loaded);
        pager.findViewById(R.id.wallpaperset).performClick();
        idleUntil(pager::isFinishing);

        assertNotNull(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertEquals("finish", shadowOf(pager).getResultIntent().getStringExtra("order"));
    }

    /**
     * The preview shows, but the copy of the wallpaper for the cache cannot be fetched: the
     * wallpaper is not ready, so crop starts nothing.
     */
    @Test
    public void anOnlineWallpaperWhoseCopyFailsIsNotCropped() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent preview = tapOnlineWallpaper(application);
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, preview).setup().get();
        idleUntil(background::hasQueuedTasks);
        server.delete("sea.png");
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(application).clearNextStartedActivities();
        pager.findViewById(R.id.cropper).performClick();
        assertNull(shadowOf(pager).getNextStartedActivityForResult());
        assertEquals(application.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        background.shutdown();
    }

    @Test
    public void aLocalWallpaperIsPreviewedSetAndDeleted() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A picture the user set before through the cropper joins the local wallpapers.
        ThemeStore.initStore();
        File picture = new File(application.getCacheDir(), "hill.png");
        WallpaperCropperActivityTest.writePng(picture, 720, 1280);
        WallpaperCropperActivity.saveWallpaper(application, Uri.fromFile(picture), false);

        WallpaperTabActivity tab = openWallpaperTab(application);
        ViewGroup pages = (ViewGroup) tab.findViewById(R.id.viewpage);
        GridView grid = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof WallpaperLocalView) {
                grid = (GridView) pages.getChildAt(i).findViewById(R.id.photo_grid);
            }
        }
        assertEquals("the picker cell and the wallpaper", 2, grid.getAdapter().getCount());

        View cell = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(cell, 1, 1);
        Intent preview = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals("hill", preview.getStringExtra("fileName"));
        WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, preview).setup().get();
        pager.findViewById(R.id.wallpaperset).performClick();
        idleUntil(pager::isFinishing);
        assertNotNull(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(ThemeStore.loadWallpaperFiles().toString().contains("hill"));
    }
}
