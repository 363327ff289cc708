package com.oplus.kkwidget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user guide and import-desktop tiles, as the default desktop brings them: the guide plays
 * the teaching overlay, the import tile offers the launchers to import from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserGuideWidgetTest {

    @Test
    public void theGuidePlaysTheTeachingAndTheImportOffersTheOtherLaunchers() {
        Launcher launcher = Start.startLauncher();

        UserGuideWidget guide = Start.findOnDesktop(launcher, UserGuideWidget.class);
        assertFalse(launcher.findViewById(R.id.teaching_container).isShown());
        guide.findViewById(R.id.user_guide).performClick();
        Start.idle();
        assertTrue(launcher.findViewById(R.id.teaching_container).isShown());

        // The phone's own launcher, whose desktop can be imported.
        ComponentName home = new ComponentName("com.android.launcher", "com.android.launcher2.Launcher");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(home, filter);
        ImportDesktopWidget importTile = Start.findOnDesktop(launcher, ImportDesktopWidget.class);
        importTile.findViewById(R.id.import_desktop).performClick();
        Start.idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
