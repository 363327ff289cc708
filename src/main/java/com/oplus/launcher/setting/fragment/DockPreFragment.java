/*
 * Builds the dock settings screen and opens its icon size dialog. onCreate inflates
 * R.xml.preference_dock, finds each row by key, seeds defaults and summaries from the profile and
 * SettingsPrefs, and attaches a listener object holding this fragment to each row.
 * showIconSizeDialog takes the fragment explicitly and shows the stored dock icon scale on a seek
 * bar. It hands the bar to DockScaleConfirmListener for the positive button, while cancel passes
 * no listener.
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
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.sub.IconListPreference;

public class DockPreFragment extends ProfileBaseFragment {
    private CheckBoxPreference allowWidgetsPref;
    private Preference backgroundPref;
    private Preference gesturePref;
    Preference iconSizePref;

    static void showIconSizeDialog(DockPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentText = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // The scale is stored as a fraction, so 0.75 becomes 75, shows as 75% and sits at progress
        // 25 below.
        int iconRatio = (int) (SettingsPrefs.getDockIconScale(activity) * 100.0f);
        percentText.setText(iconRatio + "%");
        // the seek bar starts at 50%
        seekBar.setProgress(iconRatio - 50);
        // The confirm listener receives the SeekBar object itself, so it sees the bar's position
        // at the moment the button is pressed, not the value read here.
        seekBar.setOnSeekBarChangeListener(new DockScaleSeekListener(fragment, percentText));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_dock_icon_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DockScaleConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_dock);
        this.backgroundPref = findPreference("pref_dock_background");
        if (this.backgroundPref != null) {
            this.backgroundPref.setOnPreferenceClickListener(new DockBgClickListener(this));
        }
        this.allowWidgetsPref = (CheckBoxPreference) findPreference("pref_dock_allow_widgets_in_dock");
        IconListPreference pref = (IconListPreference) findPreference("pref_dock_icons");
        if (pref != null) {
            // The profile's dock icon count becomes the default through string concatenation, e.g.
            // 5 becomes "5".
            pref.setDefaultValue(mProfile.dockIconCount + "");
            pref.setOnPreferenceChangeListener(new DockChangeListener(this));
        }
        this.iconSizePref = findPreference("pref_dock_icon_size");
        if (this.iconSizePref != null) {
            // Truncated to a whole percent and read once, at creation.
            int iconRatio = (int) (SettingsPrefs.getDockIconScale(mContext) * 100.0f);
            this.iconSizePref.setSummary(iconRatio+ "%");
            this.iconSizePref.setOnPreferenceClickListener(new DockDialogClickListener(this));
        }
        this.gesturePref = findPreference("pref_dock_allow_dock_icon_gesture");
        // When isCharge is false, both rows get the pro layout and the method returns early, so
        // the gesture summary below is set only when isCharge is true.
        if (!isCharge) {
            this.allowWidgetsPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.setProLayout(getActivity(), this.allowWidgetsPref);
            this.gesturePref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.setProLayout(getActivity(), this.gesturePref);
            return;
        }
        this.gesturePref.setSummary(R.string.pref_dock_allow_dock_icon_gesture_summary);
    }
}
