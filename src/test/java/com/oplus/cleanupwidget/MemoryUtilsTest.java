package com.oplus.cleanupwidget;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The memory figures the cleaner, booster, sidebar and toolbar show, and the clean they run.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryUtilsTest {

    private static ActivityManager activityManager(Application app) {
        return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static void install(Application app, String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void usedMemoryIsTheTotalOfProcMeminfoLessWhatIsAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 512L << 20;
        shadowOf(activityManager(app)).setMemoryInfo(info);

        long total = MemoryUtils.getTotalMemory();
        // The machine's own MemTotal, far above the 512 MB set as available.
        assertTrue(total > info.availMem);
        assertEquals(total % 1024, 0);
        assertEquals(512L << 20, MemoryUtils.getAvailableMemory(app));
        assertEquals(total - (512L << 20), MemoryUtils.getUsedMemory(app));
    }

    @Test
    public void cleanKillsOtherAppsButNotSystemAppsOrItself() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.android.phone", ApplicationInfo.FLAG_SYSTEM);
        MemoryUtils.cleanMemory(app);
        assertNull(shadowOf(activityManager(app)).getBackgroundPackage());

        install(app, "com.example.game", 0);
        MemoryUtils.cleanMemory(app);
        assertEquals("com.example.game", shadowOf(activityManager(app)).getBackgroundPackage());
    }

    @Test
    public void sizesAreShownInTheLargestUnitReached() {
        assertEquals("1.50GB", MemoryUtils.formatSize(3L << 29));
        assertEquals("512MB", MemoryUtils.formatSize(512L << 20));
        assertEquals("64KB", MemoryUtils.formatSize(64L << 10));
        assertEquals("100B", MemoryUtils.formatSize(100L));
    }
}
