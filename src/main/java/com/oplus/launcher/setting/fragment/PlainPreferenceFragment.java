/*
 * Base preference fragment that supplies a list layout, a page title and routing for preferences
 * that name a fragment. onCreate captures the host activity as mContext. Two shared listeners are
 * ready for subclasses: one accepts every change and one consumes every click.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.o.plus.R;

public class PlainPreferenceFragment extends PreferenceFragment {
    protected final Preference.OnPreferenceChangeListener defaultChangeListener = new NoopChangeListener(this);
    protected Preference.OnPreferenceClickListener declared = new NoopClickListener(this);
    public Context mContext;

    public String getTitle() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String argumentTitle = arguments.getString(":android:show_fragment_title");
            // An empty title argument is treated like a missing one, so the app name is used.
            if (!TextUtils.isEmpty(argumentTitle)) {
                return argumentTitle;
            }
        }
        return getString(R.string.app_name);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until onCreate has run, so subclasses must not read it earlier.
        this.mContext = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preference_list_fragment_material, container, false);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // A preference is handed to the activity only when it has a fragment set and the activity
        // implements OnPreferenceStartFragmentCallback; all others take the default path.
        return (preference.getFragment() == null || !(getActivity() instanceof OnPreferenceStartFragmentCallback))
                ? super.onPreferenceTreeClick(preferenceScreen, preference)
                : ((OnPreferenceStartFragmentCallback) getActivity()).onPreferenceStartFragment(this, preference);
    }
}
