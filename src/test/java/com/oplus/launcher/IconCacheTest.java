package com.oplus.launcher;

import android.content.ComponentName;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.ColorThemeConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.XmlResourceParserImpl;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

    /**
     * A theme applied in the store (its broadcast) whose package is an installed icon pack: the
     * desktop is drawn again, the apps its appfilter names with the pack's drawable, the others
     * with their own icon. Robolectric gives an installed package an empty Resources; the test
     * sets the pack's (an appfilter and one red drawable) through ShadowPackageManager.resources.
     */
    @Test
    public void iconPackAppliedInTheStoreRedrawsTheDesktopIcons() throws Exception {
        Launcher launcher = Start.startLauncher();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.iconpack";
        shadowOf(context.getPackageManager()).installPackage(pack);
        Resources own = context.getResources();
        ShadowPackageManager.resources.put(pack.packageName, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                return "appfilter".equals(name) && "xml".equals(type) ? 1 : "red_phone".equals(name) ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                String xml = "<resources><item component=\"ComponentInfo{com.android.dialer/com.android.dialer.DialtactsActivity}\" drawable=\"red_phone\"/>"
                        + "<item component=\"ComponentInfo{com.android.chrome/com.google.android.apps.chrome.Main}\" drawable=\"missing\"/></resources>";
                try {
                    return new XmlResourceParserImpl(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())), null, pack.packageName, pack.packageName, null);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public Drawable getDrawable(int id) {
                return new ColorDrawable(Color.RED);
            }
        });
        try {
            launcher.sendBroadcast(new Intent("com.oplus.launcher.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", pack.packageName).putExtra("EXTRA_THEME_NAME", "Red"));
            Start.idle();
            assertEquals(Color.RED, desktopIconPixel(launcher, "com.android.dialer", 2));
            assertNotEquals(Color.RED, desktopIconPixel(launcher, "com.android.chrome", 2));
        } finally {
            ShadowPackageManager.resources.remove(pack.packageName);
        }
    }

    /**
     * The colour theme as the store's installed tab opens it, a colour picked in its Colour row and
     * its icon scale set to 60% in its dialog, then OK: the desktop's icons are drawn at 60% on a
     * plate of that colour. Another colour picked, then Cancel, keeps the first.
     */
    @Test
    public void colourThemeDrawsTheDesktopIconsAtItsScaleOnItsColour() {
        Launcher launcher = Start.startLauncher();
        ColorThemeConfigActivity config = openColourTheme(launcher);
        pickColour(config, 150);
        config.getListView().performItemClick(null, 2, 0);
        AlertDialog scale = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) scale.findViewById(R.id.drawerIconSizeseekBar)).setProgress(0);
        scale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        config.findViewById(R.id.button_ok).performClick();
        Start.idle();
        assertEquals(Color.rgb(0, 150, 0), desktopIconPixel(launcher, "com.android.dialer", 10));

        config = openColourTheme(launcher);
        pickColour(config, 50);
        config.findViewById(R.id.button_cancel).performClick();
        assertEquals(Color.rgb(0, 150, 0), PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_color_theme_color", 0));
    }

    private static ColorThemeConfigActivity openColourTheme(Launcher launcher) {
        ColorThemeConfigActivity.start(launcher);
        return Robolectric.buildActivity(ColorThemeConfigActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Taps the Colour row and picks the green of that level in its picker. */
    private static void pickColour(ColorThemeConfigActivity config, int green) {
        config.getListView().performItemClick(null, 1, 0);
        inDialog(SeekBar.class, 0).setProgress(0);
        inDialog(SeekBar.class, 1).setProgress(green);
        inDialog(SeekBar.class, 2).setProgress(0);
        press(android.R.string.ok);
    }

    /** The pixel of the app's desktop icon at a part of its width and height (2: the centre). */
    private static int desktopIconPixel(Launcher launcher, String packageName, int part) {
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view.getTag() instanceof ShortcutInfo && packageName.equals(((ShortcutInfo) view.getTag()).getPackageName())) {
                Bitmap icon = ((FastBitmapDrawable) ((BubbleTextView) view).getCompoundDrawables()[1]).getBitmap();
                return icon.getPixel(icon.getWidth() / part, icon.getHeight() / part);
            }
        }
        throw new AssertionError("no desktop icon of " + packageName);
    }
}
