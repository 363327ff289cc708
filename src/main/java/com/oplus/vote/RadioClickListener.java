/*
 * Click handler for the radio button in a RadioListAdapter row. It passes its stored position to
 * selectItem, which updates choices and every option's checked flag.
 */
package com.oplus.vote;

import android.view.View;
import android.widget.RadioButton;

final class RadioClickListener implements View.OnClickListener {
    final RadioListAdapter adapter;
    final RadioButton button;
    final int position;

    RadioClickListener(RadioListAdapter radioListAdapter, RadioButton radioButton, int i) {
        this.adapter = radioListAdapter;
        this.button = radioButton;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectItem(this.position);
    }
}
