/*
 * Builds the app drawer settings screen and provides static helpers that open its numeric dialogs.
 * onCreate inflates R.xml.preference_drawer, finds each row by key, seeds summaries from
 * SettingsPrefs and the profile, and attaches a listener object holding this fragment to each row.
 * Each show method takes the fragment as a parameter. It builds either a seek bar or a pair of
 * number pickers preset to the current value. It then passes those widgets and the builder to a
 * confirm listener for the positive button; cancel passes no listener, so the stored value is left
 * as it was.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.sub.IconListPreference;
import com.oplus.launcher.util.SlideOrientationHelper;

public class DrawerPreFragment extends ProfileBaseFragment {
    static final String TAG = DrawerPreFragment.class.getName();
    CheckBoxPreference showPagesAsCardsPref;
    Preference iconBgTransparentPref = null;
    Preference textSizePref = null;
    Preference iconScalePref = null;
    Preference gridSizePref = null;
    Preference landscapeGridSizePref = null;
    IconListPreference transitionEffectPref = null;

    private CheckBoxPreference quickAZBarPref = null;
    private Preference foldersPref = null;
    private Preference groupPref = null;
    IconListPreference transitionAnimationPref = null;
    ColorPickerPreference iconLabelColorPref = null;
    ColorPickerPreference cardColorPref = null;
    private Preference placeholderPref = null;

    /**
     * Rows run from 2 to 10 and columns from 2 to 20, preset from the profile's portrait
     * drawerRows and drawerColumns.
     */
    static void showPortraitGridDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.mProfile.drawerRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.mProfile.drawerColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        // The builder is created from the fragment's activity rather than the activity parameter,
        // as in the landscape dialog; the seek bar dialogs use the parameter.
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_portrait_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new GridSizeConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showIconScaleDialog(DrawerPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // Nothing is shown unless the preference passed in is this fragment's iconScalePref, so a
        // call for any other row does nothing.
        if (preference == fragment.iconScalePref) {
            // The same offset as the dock dialog: a stored scale of 0.75 reads as 75, shows 75%
            // and is placed at progress 25.
            int iconRatio = (int) (SettingsPrefs.getDrawerIconScale(activity) * 100.0f);
            percentText.setText(iconRatio + "%");
            // the seek bar starts at 50%
            seekBar.setProgress(iconRatio - 50);
            seekBar.setOnSeekBarChangeListener(new OffsetSeekListener(fragment, percentText));
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                    .setPositiveButton(R.string.confirm, new OffsetConfirmListener(fragment, preference, activity, seekBar, builder))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Same ranges as the portrait dialog, but preset from the profile's landscape rows and columns
     * and confirmed by LandscapeGridConfirmListener.
     */
    static void showLandscapeGridDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.mProfile.drawerLandscapeRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.mProfile.drawerLandscapeColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_landscape_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new LandscapeGridConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showIconBgTransparentDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // progress is the transparency, the stored value is the alpha
        seekBar.setMax(255);
        // setMax runs first because setProgress clamps to the current maximum, so a smaller
        // maximum would cut a transparency of 200. For example, alpha 255 gives progress 0 and 0%,
        // alpha 0 gives 255 and 100%, and alpha 128 gives 127.
        seekBar.setProgress(255 - SettingsPrefs.getDrawerIconBgAlpha(activity));
        // The label is computed from the bar rather than the stored alpha, with integer division:
        // 127 * 100 / 255 truncates to 49%.
        percentText.setText(seekBar.getProgress() * 100 / 255 + "%");
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_iconbg_transparent_title).setView(view)
                .setPositiveButton(R.string.confirm, new BrightnessConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Unlike the icon scale dialog, progress equals the percentage with no offset, so a scale of
     * 1.0 sits at 100 on a bar from 0 to 150.
     */
    static void showTextSizeDialog(DrawerPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // Set before setProgress so that ratios above the previous maximum, such as 130, are not
        // clamped.
        seekBar.setMax(150);
        int textRatio = (int) (SettingsPrefs.getDrawerTextScale(activity) * 100.0f);
        percentText.setText(textRatio + "%");
        seekBar.setProgress(textRatio);
        seekBar.setOnSeekBarChangeListener(new PercentSeekListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerTextSizeConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows exist only after this inflation, so every findPreference call below depends on
        // it running first.
        addPreferencesFromResource(R.xml.preference_drawer);
        this.gridSizePref = findPreference("pref_drawer_grid_size");
        if (this.gridSizePref != null) {
            this.gridSizePref.setOnPreferenceClickListener(new DrawerDialogClickListener(this));
        }
        this.landscapeGridSizePref = findPreference("pref_drawer_landscape_grid_size");
        if (this.landscapeGridSizePref != null) {
            this.landscapeGridSizePref.setOnPreferenceClickListener(new DrawerOptionsClickListener(this));
        }
        this.transitionEffectPref = (IconListPreference) findPreference("pref_drawer_transition_effect");
        this.quickAZBarPref = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
        if (this.quickAZBarPref != null) {
            this.quickAZBarPref.setOnPreferenceChangeListener(new QuickAzChangeListener(this));
        }
        Preference preference = findPreference("pref_drawer_enable_app_suggestions");
        if (preference != null) {
            preference.setOnPreferenceChangeListener(new AppSuggestionChangeListener(this));
        }
        Preference sortPref = findPreference("pref_apps_sort_new_second");
        if (sortPref != null) {
            sortPref.setOnPreferenceChangeListener(new SortingChangeListener(this));
        }
        this.foldersPref = findPreference("pref_drawer_folders");
        if (this.foldersPref != null) {
            this.foldersPref.setOnPreferenceClickListener(new FolderAppsPickListener(this));
        }
        Preference hiddenPref = findPreference("pref_hide_apps");
        if (hiddenPref != null) {
            hiddenPref.setOnPreferenceClickListener(new HiddenAppsPickListener(this));
        }
        this.iconBgTransparentPref = findPreference("pref_iconbg_transparent");
        if (this.iconBgTransparentPref != null) {
            // Same formula as the transparency dialog, so the summary matches the dialog's label,
            // e.g. a stored alpha of 0 shows 100%.
            this.iconBgTransparentPref.setSummary(((255 - SettingsPrefs.getDrawerIconBgAlpha(mContext)) * 100) / 255 + "%");
            this.iconBgTransparentPref.setOnPreferenceClickListener(new DrawerIconsClickListener(this));
        }
        final IconListPreference slideOrientationPref = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (slideOrientationPref != null) {
            // The summary shows the label that SlideOrientationHelper gives for the stored
            // orientation, not the raw stored value.
            slideOrientationPref.setSummary(SlideOrientationHelper.getLabel(mContext, SettingsPrefs.getDrawerSlideOrientation(mContext)));
            slideOrientationPref.setOnPreferenceChangeListener(new SlideOrientationChangeListener(this));
        }
        this.cardColorPref = (ColorPickerPreference) findPreference("pref_drawer_card_color");
        if (this.cardColorPref != null) {
            // The card colour row is disabled only when the stored transition effect is exactly
            // "Zoom"; TextUtils.equals returns false for a null value here, so a missing setting
            // leaves the row enabled.
            if (TextUtils.equals(SettingsPrefs.getDrawerTransitionEffect(getActivity()), "Zoom")) {
                this.cardColorPref.setEnabled(false);
            } else {
                this.cardColorPref.setEnabled(true);
            }
        }
        this.transitionAnimationPref = (IconListPreference) findPreference("pref_drawer_transition_animation");
        if (this.transitionAnimationPref != null) {
            this.transitionAnimationPref.setOnPreferenceChangeListener(new DrawerTransitionListener(this));
        }
        this.iconLabelColorPref = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        this.showPagesAsCardsPref = (CheckBoxPreference) findPreference("pref_drawer_show_pages_as_cards");
        if (this.showPagesAsCardsPref != null) {
            this.showPagesAsCardsPref.setOnPreferenceClickListener(new CircleZoomClickListener(this));
        }
        this.iconScalePref = findPreference("pref_drawer_icon_scale");
        if (this.iconScalePref != null) {
            // A stored scale of 0.75 shows 75%; this summary is set once here and does not follow
            // later changes unless a listener updates it.
            int iconRatio = (int) (SettingsPrefs.getDrawerIconScale(mContext) * 100.0f);
            this.iconScalePref.setSummary(iconRatio + "%");
            this.iconScalePref.setOnPreferenceClickListener(new DrawerPositionClickListener(this));
        }
        this.textSizePref = findPreference("pref_drawer_text_size");
        if (this.textSizePref != null) {
            // Read from the drawer text scale, so 1.0 shows 100%, the same number the text size
            // dialog places on its bar.
            int textRatio = (int) (SettingsPrefs.getDrawerTextScale(mContext) * 100.0f);
            this.textSizePref.setSummary(textRatio + "%");
            this.textSizePref.setOnPreferenceClickListener(new DrawerResetClickListener(this));
        }
        this.groupPref = findPreference("pref_drawer_group");
        if (this.groupPref != null) {
            this.groupPref.setOnPreferenceClickListener(new DrawerGroupsClickListener(this));
        }
        // Without the paid build flag, folders and groups get the pro layout and are locked. With
        // it, the
        // transition effect row is enabled unless the settings report the drawer effect as
        // unavailable.
        if (!isCharge) {
            this.foldersPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.setProLayout(getActivity(), this.foldersPref);
            if (this.groupPref != null) {
                this.groupPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.setProLayout(getActivity(), this.groupPref);
            }
        } else {
            // When isCharge is true, the transition effect row is enabled unless SettingsPrefs
            // reports the drawer effect as unavailable.
            this.transitionEffectPref.setEnabled(!SettingsPrefs.isDrawerEffectUnavailable(getActivity()));
        }
        // The quick A to Z bar row ends up enabled whichever branch ran above.
        this.quickAZBarPref.setEnabled(true);
        // Summaries put rows first, e.g. 5 rows and 4 columns show "5 x 4".
        this.gridSizePref.setSummary(this.mProfile.drawerRows + " x " + this.mProfile.drawerColumns);
        this.landscapeGridSizePref.setSummary(this.mProfile.drawerLandscapeRows + " x " + this.mProfile.drawerLandscapeColumns);
        // Set after the pro layout change, so the folders row gets this fixed summary whatever
        // isCharge is.
        this.foldersPref.setSummary(R.string.pref_drawer_folder_summary);
    }
}
