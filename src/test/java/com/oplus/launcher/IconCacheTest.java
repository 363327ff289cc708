package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Icons and titles by component: drawn once at the launcher's icon size and reused, the default
 * icon for an activity that isn't there, drawn again after its package changed.
 */
@RunWith(RobolectricTestRunner.class)
public class IconCacheTest {
    private Context context;
    private IconCache cache;
    private final ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        cache = new IconCache(context);
    }

    @Test
    public void iconsAreSizedCachedAndDroppedWithTheirPackage() {
        Bitmap icon = cache.getIcon(mail);
        int size = IconUtils.dpToPx(48, context.getResources().getDisplayMetrics());
        assertEquals(size, icon.getWidth());
        assertEquals(size, icon.getHeight());
        assertSame(icon, cache.getIcon(new Intent().setComponent(mail)));

        IconCache.removePackageIcons(cache, "com.example.mail");
        assertNotSame(icon, cache.getIcon(mail));

        ComponentName missing = new ComponentName("com.example.gone", "com.example.gone.Main");
        assertSame(cache.getDefaultIconBitmap(), cache.getIcon(missing));
        assertEquals("com.example.gone.Main", cache.getTitle(missing));
    }

    @Test
    public void loadedIconGoesOnTheDrawerItemAndIntoTheCache() {
        AppInfo app = new AppInfo();
        app.setComponent(mail);
        app.title = "Mail";
        Bitmap loaded = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        cache.putIcon(app, loaded);
        assertSame(loaded, app.iconBitmap);
        assertSame(loaded, cache.getIcon(mail));
    }
}
