package com.oplus.launcher.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The premium check stays closed without a genuine prime app, and the ';'-separated lists the
 * settings store read back entry by entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    private static final String PRIME = "com.launcher.nicelauncher.prime";
    private static final String KEY = "com.launcher.nicelauncher.PREMIUN_KEY";

    @Test
    public void premiumStaysLockedWithoutAGenuinePrimeApp() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(LauncherUtils.isPrimeUser(context));
        assertTrue(LauncherUtils.isLocked(context, "pref_super_folder"));

        // Installed, but not signed like the launcher and holding no key.
        PackageInfo prime = new PackageInfo();
        prime.packageName = PRIME;
        shadowOf(context.getPackageManager()).installPackage(prime);
        assertFalse(LauncherUtils.hasPremiumKey(context, PRIME, KEY));
        assertFalse(LauncherUtils.isAdDisabled(context));
    }

    @Test
    public void listsSplitOnSemicolons() {
        assertEquals("[com.a/.Main, com.b/.Main]", LauncherUtils.toList("com.a/.Main;;com.b/.Main;").toString());
        assertEquals(0, LauncherUtils.toList(null).size());
        assertEquals("[null, ComponentInfo{com.a/com.a.Main}]", LauncherUtils.getFolderItems("junk;com.a/.Main;").toString());
    }
}
