/*
 * Shows a VoteActivity's options as a single-choice list in which each row pairs a RadioButton
 * with its text. Both the button and the text get listeners that call selectItem with the row's
 * position, so tapping either one selects the row. selectItem rewrites the activity's choices list
 * and every VoteItem's checked flag, then asks the activity's adapter to redraw. getView reads
 * those flags back when rows are rebound.
 */
package com.oplus.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;

public final class RadioListAdapter extends BaseAdapter {
    final VoteActivity activity;

    public RadioListAdapter(VoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes position the only choice: choices holds just it and only options[position] stays checked.
     * The redraw is needed because other rows' buttons change.
     */
    protected final void selectItem(int position) {
        this.activity.choices.clear();
        this.activity.choices.add(Integer.valueOf(position));
        // Example: with three options and position 1, the loop sets the checked flags to false,
        // true, false.
        int optionIndex = 0;
        while (optionIndex < this.activity.options.size()) {
            VoteItem voteItem = this.activity.options.get(optionIndex);
            boolean checked = true;
            if (position != optionIndex) {
                checked = false;
            }
            voteItem.checked = checked;
            optionIndex++;
        }
        // When the activity has no adapter set, only the flags and choices change and no redraw is
        // requested.
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.activity.options.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.options.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        RadioButton radioButton;
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.vote_list_item, null, false);
        }
        textView = (TextView) view.findViewById(R.id.text);
        textView.setText(this.activity.options.get(position).text);
        radioButton = (RadioButton) view.findViewById(R.id.check);
        radioButton.setChecked(this.activity.options.get(position).checked);
        // setOnClickListener replaces any earlier listener on each bind, so a recycled row never
        // keeps the position of the row it last showed.
        radioButton.setOnClickListener(new RadioClickListener(this, radioButton, position));
        textView.setOnClickListener(new RadioTextClickListener(this, radioButton, position));
        radioButton.setTag(Integer.valueOf(position));
        return view;
    }
}
