/*
 * Builds the desktop settings screen from preference_desktop, fills summaries from SettingsPrefs
 * and the fragment's profile, and attaches listeners that receive this fragment. The static
 * helpers build dialogs with DialogBuilder: pickers and seek bars are seeded from the current
 * values and handed, with the builder, to the confirm listener. checkGoogleSearch is the only
 * helper that returns a result; it unchecks the given checkbox and shows a toast when no search
 * app is found. The fields keep preferences found in onCreate so code outside it can reach them.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.sub.IconListPreference;

public class DesktopPreFragment extends ProfileBaseFragment {
    /**
     * Kept as fields so code outside onCreate can reach them; showIconScaleDialog, for one,
     * compares its preference against iconScalePref.
     */
    Preference gridSizePref;
    CheckBoxPreference hideNotificationBarPref;
    CheckBoxPreference transparentStatusBarPref;
    CheckBoxPreference showNotificationPref;
    Preference iconScalePref;
    Preference textSizePref;
    CheckBoxPreference allowSwipeLeftPref;
    CheckBoxPreference infiniteScrollingPref;

    /**
     * This and showWallpaperHelpDialog set only a title and message, adding no buttons.
     */
    static void showHowToAddDesktopDialog(Activity activity) {
        new DialogBuilder(activity).setTitle(R.string.pref_desktop_how_to_add_desktop_title)
                .setMessage(R.string.pref_destop_how_to_add_desktop_content)
                .show();
    }

    /**
     * Both pickers accept 2 to 10 and start at the profile's rows and columns truncated to int;
     * the confirm listener receives both pickers and the builder.
     */
    static void showGridSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue((int) fragment.mProfile.rows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(10);
        columnPicker.setMinValue(2);
        columnPicker.setValue((int) fragment.mProfile.columns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_grid_size_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DesktopGridConfirmListener(fragment, columnPicker, rowPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    static void showIconScaleDialog(DesktopPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        int scale = 0;
        // Only the desktop icon-scale preference seeds the value; any other preference starts at 0
        // percent.
        if (preference == fragment.iconScalePref) {
            scale = (int) (SettingsPrefs.getDesktopIconScale(activity) * 100f);
        }
        // The label shows the full percentage while the bar holds it minus 50, so a scale of 1.1
        // shows 110% with progress 60; a starting 0 gives -50, which SeekBar clamps to its
        // minimum, and the int cast truncates 0.999 to 99.
        valueView.setText(scale + "%");
        // the seek bar progress starts at 50%
        scale -= 50;
        seekBar.setProgress(scale);
        seekBar.setOnSeekBarChangeListener(new DesktopScaleSeekListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_icon_scale_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DesktopScaleConfirmListener(fragment, preference, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Returns true when the quick search box package has a launch intent or, failing that, a
     * registered global search activity resolves; any exception counts as not found.
     */
    public static boolean checkGoogleSearch(Context context, CheckBoxPreference searchBarPref) {
        boolean flag = false;
        boolean googleNow;
        try {
            Intent googleNowIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
            googleNow = googleNowIntent != null;
            if (!googleNow) {
                // Falls back to whatever app is registered as global search when that package has
                // no launch intent.
                ComponentName cn = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
                Intent searchIntent = new Intent();
                searchIntent.setComponent(cn);
                // With no global search activity, an intent without a component would resolve to any app.
                googleNow = cn != null && IconUtils.canResolveIntent(context, searchIntent);
            }

            flag = googleNow;
        } catch (Exception e) {
            // nothing to do
        }

        // On failure the given checkbox is unchecked and a toast is shown before returning false.
        if (!flag) {
            searchBarPref.setChecked(false);
            Toast.makeText(context, context.getString(R.string.no_googlenow_and_googlesearch), Toast.LENGTH_SHORT).show();
        }

        return flag;
    }

    static void showWallpaperHelpDialog(Activity activity) {
        new DialogBuilder(activity).setTitle(R.string.pref_destop_help_on_wallpaper_title)
                .setMessage(R.string.pref_destop_help_on_wallpaper_content)
                .show();
    }

    public static void showBackupDialog(Context context, CheckBoxPreference preference) {
        DialogBuilder builder = new DialogBuilder(context);
        // The confirm listener receives the context, the checkbox and the builder; cancel passes
        // no listener.
        builder.setTitle(R.string.pref_more_backup_title)
                .setMessage(R.string.pref_notices_dialog_content)
                .setPositiveButton(R.string.confirm, new DesktopSwipeDownClickListener(context, preference, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Reuses the icon-size layout, replacing its hint with the text-size hint.
     */
    static void showTextSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // Unlike the icon-scale dialog there is no offset: progress is the percentage itself, 0 to
        // 150, so a text size of 0.9 gives 90.
        seekBar.setMax(150);
        int textProgress = (int) (SettingsPrefs.getDesktopTextSize(activity) * 100f);
        valueView.setText(textProgress + "%");
        seekBar.setProgress(textProgress);
        // As in the icon-scale dialog, the seek listener gets the label view and the confirm
        // listener gets the bar and builder.
        seekBar.setOnSeekBarChangeListener(new DesktopPercentSeekListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DesktopIconScaleConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        addPreferencesFromResource(R.xml.preference_desktop);

        // Each lookup is null-checked, so preference_desktop may omit the entry; its listener is
        // then never attached.
        gridSizePref = findPreference("pref_desktop_grid_size");
        if (gridSizePref != null) {
            gridSizePref.setOnPreferenceClickListener(new PrefClickOpenListener(this));
        }

        ListPreference horizontalMarginPref = (ListPreference) findPreference("pref_desktop_horizontal_margin");
        if (horizontalMarginPref != null) {
            // The stored margin index picks the summary from pref_desktop_margin_entries, so it
            // must lie within that array.
            horizontalMarginPref.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[SettingsPrefs.getDesktopHorizontalMarginIndex(this.getActivity())]);
            horizontalMarginPref.setOnPreferenceChangeListener(new DesktopMarginChangeListener(this, horizontalMarginPref));
        }

        ListPreference verticalMarginPref = (ListPreference) findPreference("pref_desktop_vertical_margin");
        if (verticalMarginPref != null) {
            verticalMarginPref.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[SettingsPrefs.getDesktopVerticalMarginIndex(this.getActivity())]);
            verticalMarginPref.setOnPreferenceChangeListener(new DesktopMarginSummaryListener(this, verticalMarginPref));
        }

        // The search bar and lock checkboxes hand their own preference to the listener as well as
        // the fragment.
        CheckBoxPreference searchPref = (CheckBoxPreference) findPreference("pref_persistent_search_bar");
        if (searchPref != null) {
            searchPref.setOnPreferenceClickListener(new DesktopCheckBoxClickListener(this, searchPref));
        }

        Preference searchStylePref = findPreference("pref_search_bar_style");
        if (searchStylePref != null) {
            searchStylePref.setOnPreferenceClickListener(new DesktopSearchStyleClickListener(this));
        }

        CheckBoxPreference lockDesktopPref = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (lockDesktopPref != null) {
            lockDesktopPref.setOnPreferenceClickListener(new DesktopCheckBoxResetClickListener(this, lockDesktopPref));
        }

        Preference howToAddPref = findPreference("pref_destop_how_to_add_desktop");
        if (howToAddPref != null) {
            howToAddPref.setOnPreferenceClickListener(new DesktopAccessClickListener(this));
        }

        hideNotificationBarPref = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        if (hideNotificationBarPref != null) {
            hideNotificationBarPref.setOnPreferenceClickListener(new DesktopResetClickListener(this));
        }

        transparentStatusBarPref = (CheckBoxPreference) findPreference("pref_desktop_transparent_status_bar_clone");
        if (transparentStatusBarPref != null) {
            transparentStatusBarPref.setOnPreferenceClickListener(new DesktopAccessibilityClickListener(this));
        }

        showNotificationPref = (CheckBoxPreference) findPreference("pref_desktop_show_notification");
        if (showNotificationPref != null) {
            showNotificationPref.setOnPreferenceClickListener(new NotificationPermissionClickListener(this));
        }

        iconScalePref = findPreference("pref_desktop_icon_scale");
        if (iconScalePref != null) {
            // Summaries show the stored factor as a truncated percentage, for example 1.25 as
            // 125%.
            int scaleProgress = (int) (SettingsPrefs.getDesktopIconScale(this.getActivity()) * 100f);
            iconScalePref.setSummary(scaleProgress + "%");
            iconScalePref.setOnPreferenceClickListener(new PrefClickRefreshListener(this));
        }

        textSizePref = findPreference("pref_desktop_text_size");
        if (textSizePref != null) {
            int textProgress = (int) (SettingsPrefs.getDesktopTextSize(this.getActivity()) * 100f);
            textSizePref.setSummary(textProgress + "%");
            textSizePref.setOnPreferenceClickListener(new PrefClickSyncListener(this));
        }

        // Cast to IconListPreference, so the XML entry must be of that type; it is told which
        // wallpaper style is stored.
        IconListPreference stylePref = (IconListPreference) findPreference("pref_desktop_style_to_select_wallpaper");
        if (stylePref != null) {
            stylePref.setSelectedStyle(SettingsPrefs.getStyleToSelectWallpaper(this.getActivity()));
        }

        Preference wallpaperPref = findPreference("pref_destop_help_on_wallpaper");
        if (wallpaperPref != null) {
            wallpaperPref.setOnPreferenceClickListener(new PrefClickResetListener(this));
        }

        // allowSwipeLeftPref is looked up before the infinite scrolling entry but gets its
        // listener after it; neither step depends on the other.
        allowSwipeLeftPref = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        infiniteScrollingPref = (CheckBoxPreference) findPreference("pref_destop_enable_infinite_scrolling");
        if (infiniteScrollingPref != null) {
            infiniteScrollingPref.setOnPreferenceClickListener(new DesktopAutoHideClickListener(this));
        }

        if (null != allowSwipeLeftPref) {
        	allowSwipeLeftPref.setOnPreferenceClickListener(new DesktopToggleClickListener(this));
        }

        // When isCharge is false, the transparent status bar entry gets the pro layout and is
        // passed to SettingsActivity.setupPreference; the field is used without a null check, so
        // the XML must define it.
        if (!isCharge) {
            transparentStatusBarPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.setupPreference(getActivity(), transparentStatusBarPref);
        }

        // Summary such as 5 x 4 for 5 rows and 4 columns, truncated from the profile values;
        // gridSizePref must be present here as well.
        gridSizePref.setSummary((int) mProfile.rows + " x " + (int) mProfile.columns);
    }
}
