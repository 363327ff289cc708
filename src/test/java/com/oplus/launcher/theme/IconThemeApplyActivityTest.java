package com.oplus.launcher.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconThemeApplyActivityTest {

    @Test
    public void anIconPackThatAsksToBeAppliedIsAppliedOnConfirm() {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.iconpack";
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = pack.packageName;
        pack.applicationInfo.nonLocalizedLabel = "Ocean Icons";
        shadowOf(application.getPackageManager()).installPackage(pack);
        // What the icon pack's own "apply" button sends.
        Intent ask = new Intent().setComponent(new ComponentName(application, IconThemeApplyActivity.class))
                .putExtra("com.oplus.launcher.theme.EXTRA_PKG", "com.example.iconpack");

        IconThemeApplyActivity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, ask).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.icon_theme_apply_dialog_msg, "Ocean Icons"),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("com.example.iconpack", SettingsPrefs.getThemePackage(application));
    }
}
