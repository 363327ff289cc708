/*
 * A checkbox preference whose widget row is a switch from the rey material library, kept in step
 * with the stored checked state. onBindView stores the bound switch and gives it a
 * CheckBoxSwitchListener. A click on the row goes through onClick, which asks the change listener
 * and then moves the switch. The changing flag, shared with CheckBoxSwitchListener, marks a toggle
 * that the change listener has already approved. The summary line shows summaryOn or summaryOff by
 * state, falls back to the plain summary, and is hidden when none of them has text.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.rey.material.widget.Switch;
import com.rey.material.widget.l;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
    /**
     * Set by onClick before it moves the switch; cleared by CheckBoxSwitchListener, or by onClick
     * itself when the change listener refuses the change.
     */
    boolean changing;
    /**
     * Switch from the most recent bind; it is null until onBindView finds one, and
     * CheckBoxSwitchListener replaces it if a callback arrives from a different switch.
     */
    Switch switchWidget;
    private l switchListener = new CheckBoxSwitchListener(this);

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.preference_widget_switch);
    }

    // Declared here so CheckBoxSwitchListener, in this package, may ask the change listener.
    @Override
    protected boolean callChangeListener(Object newValue) {
        return super.callChangeListener(newValue);
    }

    // Public so the settings screens of com.oplus.launcher may call it too.
    @Override
    public boolean shouldCommit() {
        return super.shouldCommit();
    }

    /**
     * Pushes the stored checked state to the switch; it does nothing until onBindView has stored a
     * switch.
     */
    public final void syncSwitch() {
        if (this.switchWidget != null) {
            this.switchWidget.b(isChecked());
        }
    }

    @Override
    protected void onBindView(View view) {
        // Stays true unless some summary text is set below, in which case the text view is shown.
        boolean hideText = true;
        super.onBindView(view);
        Switch switchView = (Switch) view.findViewById(16908289);
        if (switchView != null) {
            switchView.a(null);
            switchView.a(isChecked());
            this.switchWidget = switchView;
            this.switchWidget.a(this.switchListener);
        }
        TextView textView = (TextView) view.findViewById(16908304);
        if (textView != null) {
            int visibility;
            boolean isChecked = isChecked();
            CharSequence summaryOn = getSummaryOn();
            CharSequence summaryOff = getSummaryOff();
            // Here a visibility of 1 only marks that no state-specific summary applies yet.
            // Example: checked with summaryOn "On" sets "On". Unchecked with an empty summaryOff
            // and a summary of "Note" falls through to the plain summary and sets "Note". Checked
            // with no summaryOn and no summary keeps 1, so the view is hidden.
            if (isChecked && !TextUtils.isEmpty(summaryOn)) {
                textView.setText(summaryOn);
                visibility = 0;
            } else if (isChecked || TextUtils.isEmpty(summaryOff)) {
                visibility = 1;
            } else {
                textView.setText(summaryOff);
                visibility = 0;
            }
            if (visibility != 0) {
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    textView.setText(summary);
                    visibility = 0;
                }
            }
            if (visibility == 0) {
                hideText = false;
            }
            // visibility is 0 once text was set, which makes the view VISIBLE (0); otherwise it
            // becomes GONE (8).
            visibility = hideText ? 8 : 0;
            if (visibility != textView.getVisibility()) {
                textView.setVisibility(visibility);
            }
        }
    }

    @Override
    protected void onClick() {
        // The new state is the opposite of the stored one, and it is applied only if the change
        // listener accepts it.
        boolean newChecked = !isChecked();
        this.changing = true;
        if (callChangeListener(newChecked)) {
            this.switchWidget.setChecked(newChecked);
            // A view with no Handler is not attached to a window, so the stored state is also set
            // here directly.
            if (this.switchWidget.getHandler() == null) {
                setChecked(newChecked);
            }
            return;
        }
        // The change was refused and nothing was moved, so the flag is cleared here.
        this.changing = false;
    }
}
