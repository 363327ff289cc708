/*
 * Click handler for the text of a RadioListAdapter row. Tapping the label selects the row just as
 * tapping its radio button does, through selectItem with the stored position.
 */
package com.oplus.vote;

import android.view.View;
import android.widget.RadioButton;

final class RadioTextClickListener implements View.OnClickListener {
    final RadioListAdapter adapter;
    final RadioButton button;
    final int position;

    RadioTextClickListener(RadioListAdapter radioListAdapter, RadioButton radioButton, int i) {
        this.adapter = radioListAdapter;
        this.button = radioButton;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectItem(this.position);
    }
}
