/*
 * Builds the folder settings screen and handles choosing and cropping a custom folder preview
 * image. onCreate inflates R.xml.preference_folder, seeds the icon and text scale summaries, and
 * attaches listener objects holding this fragment. The static show methods build the grid, icon
 * scale and text size dialogs for the fragment they receive. onActivityResult runs in two steps:
 * result 1 carries a picked image URI and launches a crop that writes temp.png, and result 2 reads
 * that file back, makes it circular and saves it. The fragment shares a customImageSet flag: a
 * successful save sets it to true, and clearCustomImageSet resets it to false.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.IconListPreference2;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.WallpaperFileUtils;

import java.io.File;
import java.io.IOException;

public class FolderPreFragment extends ProfileBaseFragment {
    static final String TAG = FolderPreFragment.class.getName();
    private ColorPickerPreference backgroundColorPref;
    Preference iconScalePref;
    Preference maxGridSizePref;
    private Preference multAddPref;
    private IconListPreference2 previewBackgroundPref;
    /**
     * Holds the same numbers as the case labels 1 and 2 in onActivityResult.
     */
    private final int REQUEST_CROP = 1;
    private final int REQUEST_CROP_RESULT = 2;
    /**
     * Becomes true only after both copies of the circular image are saved without an IOException.
     */
    boolean customImageSet;
    Preference textSizePref;

    /**
     * Rows run from 2 to 10 as in the drawer, but columns only from 1 to 5, preset from the
     * profile's folderRows and folderColumns.
     */
    static void showGridSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.mProfile.folderRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(5);
        columnPicker.setMinValue(1);
        columnPicker.setValue(fragment.mProfile.folderColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_max_folder_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderGridConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The preference argument is not compared before the dialog opens; it is only forwarded to
     * ApplyOffsetScaleClickListener.
     */
    static void showIconScaleDialog(FolderPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // A stored scale of 1.5 reads as 150, shows 150% and is placed at progress 100 after the
        // 50 offset.
        int iconRatio = (int) (SettingsPrefs.getFolderIconScale(activity) * 100.0f);
        percentText.setText(iconRatio + "%");
        // the seek bar starts at 50%
        seekBar.setProgress(iconRatio - 50);
        seekBar.setOnSeekBarChangeListener(new OffsetPercentLabelListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new ApplyOffsetScaleClickListener(fragment, activity, seekBar, preference, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Clears the flag and returns false in every case.
     */
    static boolean clearCustomImageSet(FolderPreFragment fragment) {
        fragment.customImageSet = false;
        return false;
    }

    static void showTextSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // The bar spans 0 to 150 with progress equal to the percentage, and it is set before
        // setProgress so that values such as 130 are not clamped.
        seekBar.setMax(150);
        int textRatio = (int) (SettingsPrefs.getFolderTextScale(activity) * 100.0f);
        percentText.setText(textRatio + "%");
        seekBar.setProgress(textRatio);
        seekBar.setOnSeekBarChangeListener(new PercentLabelListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new ApplyScaleClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results and results without an intent are ignored
        // for both request codes.
        if (resultCode == -1 && data != null) {
            switch (requestCode) {
                case 1:
                    Uri selUri = data.getData();
                    // The crop's aspect ratio and output size both come from this drawable's
                    // intrinsic size, so a 192 by 192 drawable asks for a square 192 by 192 crop.
                    Drawable baseIcon = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                    int w = baseIcon.getIntrinsicWidth();
                    int h = baseIcon.getIntrinsicHeight();
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(selUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", w);
                    intent.putExtra("aspectY", h);
                    intent.putExtra("outputX", w);
                    intent.putExtra("outputY", h);
                    intent.putExtra("scale", true);
                    // If temp.png is missing, its directory and an empty file are created first;
                    // an IOException is printed and the crop is still launched with that file's
                    // URI.
                    File file = new File(WallpaperFileUtils.getHiddenWallpapersDir(), "temp.png");
                    if (!file.exists()) {
                        try {
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("output", Uri.fromFile(file));
                    intent.putExtra("output", Uri.fromFile(file));
                    // With return-data false, step 2 reads the image from temp.png and ignores the
                    // result intent's contents.
                    intent.putExtra("return-data", false);
                    // Launched with request code 2, the value handled by the next case.
                    IconUtils.startIntentForResult(getActivity(), intent, 2);
                    return;
                case 2:
                    Drawable baseIcon1 = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                    int w1 = baseIcon1.getIntrinsicWidth();
                    int h1 = baseIcon1.getIntrinsicHeight();
                    // Decoding is sampled to the same drawable size; if the copy in the hidden
                    // directory cannot be decoded, the copy in the regular wallpapers directory is
                    // tried.
                    Bitmap croppedBitmap = WallpaperFileUtils.decodeSampledBitmap(WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png", w1, h1);
                    if (croppedBitmap == null) {
                        croppedBitmap = WallpaperFileUtils.decodeSampledBitmap(WallpaperFileUtils.getWallpapersDir() + "/temp.png", w1, h1);
                    }
                    if (croppedBitmap != null) {
                        // The circular copy is written to both directories, and an IOException
                        // from either save skips the line that sets customImageSet.
                        Bitmap croppedBitmap1 = BitmapUtils.toCircle(croppedBitmap);
                        try {
                            WallpaperFileUtils.saveBitmap(croppedBitmap1, WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png");
                            WallpaperFileUtils.saveBitmap(croppedBitmap1, WallpaperFileUtils.getWallpapersDir() + "/temp.png");
                            this.customImageSet = true;
                        } catch (IOException e2) {
                        }
                        // Both bitmaps are recycled after the save attempt, whether it succeeded
                        // or not.
                        if (!croppedBitmap.isRecycled()) {
                            croppedBitmap.recycle();
                        }
                        if (!croppedBitmap1.isRecycled()) {
                            croppedBitmap1.recycle();
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_folder);
        this.maxGridSizePref = findPreference("pref_max_folder_grid_size");
        if (this.maxGridSizePref != null) {
            this.maxGridSizePref.setOnPreferenceClickListener(new FolderOptionsClickListener(this));
        }
        this.multAddPref = findPreference("pref_folder_mult_add");
        this.backgroundColorPref = (ColorPickerPreference) findPreference("pref_folder_background_color");
        this.previewBackgroundPref = (IconListPreference2) findPreference("pref_key_folder_preview_background");
        if (this.previewBackgroundPref != null) {
            this.previewBackgroundPref.setOnPreferenceChangeListener(new FolderImageChangeListener(this));
        }
        this.iconScalePref = findPreference("pref_folder_icon_scale");
        if (this.iconScalePref != null) {
            // The summary uses the same conversion as the icon scale dialog, e.g. 1.5 shows 150%.
            int iconRatio = (int) (SettingsPrefs.getFolderIconScale(mContext) * 100.0f);
            this.iconScalePref.setSummary(iconRatio + "%");
            this.iconScalePref.setOnPreferenceClickListener(new FolderIconClickListener(this));
        }
        this.textSizePref = findPreference("pref_folder_text_size");
        if (this.textSizePref != null) {
            // Read once from the folder text scale, so 1.0 shows 100%, the same value the text
            // size dialog places on its bar.
            int textRatio = (int) (SettingsPrefs.getFolderTextScale(mContext) * 100.0f);
            this.textSizePref.setSummary(textRatio + "%");
            this.textSizePref.setOnPreferenceClickListener(new FolderResetClickListener(this));
        }
    }
}
