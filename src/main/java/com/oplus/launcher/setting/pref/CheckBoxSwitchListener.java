/*
 * Switch callback installed by CheckBoxPreference.onBindView that copies the switch's reported
 * state into the preference.
 */
package com.oplus.launcher.setting.pref;

import com.rey.material.widget.Switch;
import com.rey.material.widget.l;

final class CheckBoxSwitchListener implements l {
    final CheckBoxPreference preference;

    CheckBoxSwitchListener(CheckBoxPreference checkBoxPreference) {
        this.preference = checkBoxPreference;
    }

    @Override
    public final void a(Switch switchR, boolean z) {
        boolean z2 = !this.preference.isChecked();
        // A toggle started by onClick was already approved. Only other toggles consult the change
        // listener, which is offered the inverse of the stored state.
        if (this.preference.changing || this.preference.callChangeListener(z2)) {
            this.preference.setChecked(z);
        }
        if (switchR != this.preference.switchWidget) {
            this.preference.switchWidget = switchR;
        }
        this.preference.changing = false;
    }
}
