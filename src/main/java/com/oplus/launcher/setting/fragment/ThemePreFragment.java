/*
 * Theme settings screen: onCreate loads the theme preference XML, finds each preference by key,
 * fills the icon theme, icon scale and text size summaries from SettingsPrefs and attaches
 * listeners. Two static helpers build seek-bar dialogs for icon scale and text size on the given
 * activity and hand the fragment to those dialogs' listeners. markThemeChanged sets a flag that
 * onResume uses up to reload the icon theme summary once.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.CustomPreference;
import com.oplus.launcher.setting.sub.FontListPreference;
import com.oplus.launcher.setting.sub.IconListPreference;

public class ThemePreFragment extends ProfileBaseFragment {
    /**
     * The fully qualified class name, usable as a log tag.
     */
    static final String TAG = ThemePreFragment.class.getName();
    private CustomPreference iconPacksPreference;
    /**
     * These fields are package-visible and stay null when the XML lacks their key.
     */
    Preference iconScalePreference;
    CheckBoxPreference labelTwoLinesPreference;
    CustomPreference themePreference;
    boolean themeChanged;
    Preference textSizePreference;
    FontListPreference fontPreference;

    /**
     * Uses the shared seek-bar layout; no maximum is set here, so it comes from the layout or the
     * SeekBar default.
     */
    static void showIconScaleDialog(ThemePreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView textView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // Example: a stored scale of 1.2f gives percent 120 and progress 70; the int cast
        // truncates any fraction.
        int percent = (int) (SettingsPrefs.getIconScale(activity) * 100.0f);
        textView.setText(percent + "%");
        // The seek bar's zero stands for 50%.
        seekBar.setProgress(percent - 50);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(fragment, textView));
        DialogBuilder dialog = new DialogBuilder(activity);
        // Cancel has no listener, so it only closes the dialog and nothing is saved.
        dialog.setTitle(R.string.pref_all_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new SeekBarConfirmClickListener(fragment, activity, seekBar, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Reuses the icon-size layout and replaces its hint with the text size hint.
     */
    static void showTextSizeDialog(ThemePreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView textView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // A maximum of 150 with no offset lets the bar cover 0% to 150%.
        seekBar.setMax(150);
        int percent = (int) (SettingsPrefs.getTextScale(activity) * 100.0f);
        textView.setText(percent + "%");
        // Example: a stored scale of 0.9f shows "90%" at progress 90; a percent above 150 is
        // clamped by the SeekBar while the label still shows the stored value.
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(fragment, textView));
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_theme_all_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new TextSizeConfirmListener(fragment, activity, seekBar, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Always returns true, letting a caller return it directly from a listener callback while
     * marking the theme summary for refresh.
     */
    static boolean markThemeChanged(ThemePreFragment fragment) {
        fragment.themeChanged = true;
        return true;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_theme);
        this.themePreference = (CustomPreference) findPreference("pref_icon_theme");
        if (this.themePreference != null) {
            this.themePreference.setCallback(new ThemeIconProvider(this));
            // The summary shows the stored icon theme value as text.
            this.themePreference.setSummary(SettingsPrefs.getIconTheme(this.mContext));
            this.themePreference.setOnPreferenceClickListener(new ThemeStoreOpenClickListener(this));
        }
        this.iconPacksPreference = (CustomPreference) findPreference("pref_icon_packs");
        if (this.iconPacksPreference != null) {
            this.iconPacksPreference.setOnPreferenceClickListener(new KKStoreOpenClickListener(this));
        }
        // Looked up without a listener, as fontPreference is below; both casts throw
        // ClassCastException if the XML gives another preference type.
        this.labelTwoLinesPreference = (CheckBoxPreference) findPreference("pref_drawer_display_label_as_two_lines");
        IconListPreference iconListPreference = (IconListPreference) findPreference("pref_theme_ui_size_mode");
        if (iconListPreference != null) {
            iconListPreference.setOnPreferenceChangeListener(new GridSizeChangeListener(this));
        }
        this.iconScalePreference = findPreference("pref_icon_scale");
        if (this.iconScalePreference != null) {
            // Example: a scale of 0.85f shows "85%".
            this.iconScalePreference.setSummary(((int) (SettingsPrefs.getIconScale(this.mContext) * 100.0f)) + "%");
            this.iconScalePreference.setOnPreferenceClickListener(new ThemeActivityActionListener(this));
        }
        this.textSizePreference = findPreference("pref_theme_all_text_size");
        if (this.textSizePreference != null) {
            this.textSizePreference.setSummary(((int) (SettingsPrefs.getTextScale(this.mContext) * 100.0f)) + "%");
            this.textSizePreference.setOnPreferenceClickListener(new TextSizeClickListener(this));
        }
        Preference findPreference = findPreference("pref_theme_scan_font");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new ScanFontClickListener(this));
        }
        this.fontPreference = (FontListPreference) findPreference("pref_theme_select_font");
    }

    public void onResume() {
        super.onResume();
        if (this.themeChanged) {
            // Cleared first, so one change causes one refresh.
            this.themeChanged = false;
            if (this.themePreference != null) {
                this.themePreference.setSummary(SettingsPrefs.getIconTheme(this.mContext));
            }
        }
    }
}
