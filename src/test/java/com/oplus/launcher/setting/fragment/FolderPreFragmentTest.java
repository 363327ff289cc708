package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.NumberPicker;

import com.launcher.o.plus.R;
import com.oplus.launcher.DeviceProfile;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.WallpaperFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The folder screen (S5): the folder grid, and a picked image cropped into the folder's preview
 * background (the crop's answer comes back to the screen through the settings activity).
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPreFragmentTest {

    @Test
    public void folderGridAndPickedPreviewBackground() throws Exception {
        SettingsActivity activity = open(null);
        FolderPreFragment folder = (FolderPreFragment) openRow(activity, "pref_folder");

        click(folder, "pref_max_folder_grid_size");
        inDialog(NumberPicker.class, 0).setValue(4);
        inDialog(NumberPicker.class, 1).setValue(5);
        press(R.string.confirm);
        assertEquals(4, folder.mProfile.folderRows);
        assertEquals(5, folder.mProfile.folderColumns);
        assertEquals("4 x 5", folder.maxGridSizePref.getSummary());
        // The next start's profile keeps the chosen grid.
        DeviceProfile next = new DeviceProfile(activity, 1, 1000, 720, 1280, 720, 1280);
        assertEquals(4, next.folderRows);
        assertEquals(5, next.folderColumns);

        ShadowActivity shadow = shadowOf(activity);
        click(folder, "pref_key_folder_preview_background");
        chooseRow(5);
        assertEquals("5", SettingsPrefs.getFolderStyle(activity) + "");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(WallpaperFileUtils.getHiddenWallpapersDir(), "temp.png"))) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(folder.customImageSet);
        assertTrue(new File(WallpaperFileUtils.getWallpapersDir(), "temp.png").isFile());
    }
}
