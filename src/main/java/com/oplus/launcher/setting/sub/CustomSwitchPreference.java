/*
 * A switch preference that keeps its own copy of the checked state and pushes it into the bound
 * row. onBindView looks up the title, a CheckBox with the checkbox id and an optional not-default
 * icon, applies the stored state and any background, and shows the icon only while unchecked.
 * setChecked updates that copy and any bound checkbox before calling the superclass.
 */
package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;

public class CustomSwitchPreference extends SwitchPreference {
    private TextView mTitle;
    private Drawable mCheckBackground;
    private LinearLayout mRootView;
    private CheckBox mCheckBox;
    private ImageView iconView = null;
    private boolean mChecked = false;

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        try {
            // Assumes the row root is a LinearLayout and that the checkbox id holds a CheckBox. A
            // failed cast or a missing view ends in the empty catch, which leaves the row as the
            // superclass bound it.
            mRootView = (LinearLayout) view;
            mTitle = (TextView) mRootView.findViewById(android.R.id.title);
            mCheckBox = (CheckBox) mRootView.findViewById(android.R.id.checkbox);
            mCheckBox.setChecked(mChecked);
            if (mCheckBackground != null) {
                // setBackground exists only from Jelly Bean on; older releases fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mCheckBox.setBackground(mCheckBackground);
                } else {
                    mCheckBox.setBackgroundDrawable(mCheckBackground);
                }
            }

            iconView = (ImageView) mRootView.findViewById(R.id.notdefault_launcher_icon);
            if (iconView != null) {
                if (mChecked) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // mChecked is stored first, so a later onBindView reapplies it even when no checkbox is
        // bound yet.
        mChecked = checked;
        if (mCheckBox != null) {
            mCheckBox.setChecked(checked);
        }
        super.setChecked(checked);
    }

    @Override
    public void setOnPreferenceChangeListener(OnPreferenceChangeListener onPreferenceChangeListener) {
        super.setOnPreferenceChangeListener(onPreferenceChangeListener);
    }

    @Override
    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        super.setOnPreferenceClickListener(onPreferenceClickListener);
    }

}
