package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppsCustomizePagedViewTest;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.FolderIcon;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.WallpaperFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
 * The folder screen: the folder grid, icon and text sizes, background colour, and a picked image
 * cropped into the folder's preview background (the crop's answer comes back to the screen through the
 * settings activity), as a drawer folder and its open panel then show them.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPreFragmentTest {

    @Test
    public void folderGridSizesColourAndPickedPreview() throws Exception {
        SettingsActivity activity = open(null);
        FolderPreFragment folder = (FolderPreFragment) openRow(activity, "pref_folder");

        click(folder, "pref_max_folder_grid_size");
        inDialog(NumberPicker.class, 0).setValue(4);
        inDialog(NumberPicker.class, 1).setValue(5);
        press(R.string.confirm);
        assertEquals("4 x 5", folder.maxGridSizePref.getSummary());
        // Icons at 80 %, labels at 150 %, a green background.
        click(folder, "pref_folder_icon_scale");
        inDialog(SeekBar.class, 0).setProgress(30);
        press(R.string.confirm);
        click(folder, "pref_folder_text_size");
        inDialog(SeekBar.class, 0).setProgress(150);
        press(R.string.confirm);
        click(folder, "pref_folder_background_color");
        inDialog(SeekBar.class, 0).setProgress(0);
        inDialog(SeekBar.class, 1).setProgress(255);
        inDialog(SeekBar.class, 2).setProgress(0);
        press(android.R.string.ok);

        ShadowActivity shadow = shadowOf(activity);
        click(folder, "pref_key_folder_preview_background");
        chooseRow(5);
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

        // A drawer folder of two apps, made as the drawer menu's new folder makes it.
        Launcher launcher = Start.startLauncher();
        ChoseAppsActivity.launch(launcher, new ArrayList(), "Apps", 34);
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((ListView) picker.findViewById(R.id.drawer_select_list)).performItemClick(null, 0, 0);
        ((ListView) picker.findViewById(R.id.drawer_select_list)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.drawer_select_ok).performClick();
        Start.idle();
        AppsCustomizePagedViewTest.openDrawer(launcher);
        FolderIcon icon = Start.find(launcher.findViewById(R.id.apps_customize_pane), FolderIcon.class);
        // The preview is drawn over the picked image.
        Bitmap preview = ((BitmapDrawable) ((ImageView) icon.findViewById(R.id.preview_background)).getDrawable()).getBitmap();
        assertTrue(shadowOf(preview).getDescription().contains(WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png"));

        icon.performClick();
        ShadowLooper.idleMainLooper();
        GridLayout grid = Start.find(launcher.getDragLayer(), GridLayout.class);
        assertEquals(5, grid.getColumnCount());
        assertEquals(Color.GREEN, ((ColorDrawable) ((View) grid.getParent()).getBackground()).getColor());
        TextView app = (TextView) grid.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (48 * density * 0.8f), app.getCompoundDrawables()[1].getBounds().width());
        assertEquals(18 * activity.getResources().getDisplayMetrics().scaledDensity, app.getTextSize(), 0.5f);
    }
}
