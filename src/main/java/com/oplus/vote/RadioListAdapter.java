package com.oplus.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * Single-choice list backed by VoteActivity's options and choices.
 */
public final class RadioListAdapter extends BaseAdapter {
    final VoteActivity activity;

    public RadioListAdapter(VoteActivity voteActivity) {
        this.activity = voteActivity;
    }

    /**
     * Makes position i the only choice: choices holds just i and only options[i] stays checked.
     * The redraw is needed because other rows' buttons change.
     */
    protected final void selectItem(int i) {
        this.activity.choices.clear();
        this.activity.choices.add(Integer.valueOf(i));
        int i2 = 0;
        while (i2 < this.activity.options.size()) {
            VoteItem voteItem = this.activity.options.get(i2);
            boolean z = true;
            if (i != i2) {
                z = false;
            }
            voteItem.checked = z;
            i2++;
        }
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.activity.options.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.activity.options.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        RadioButton radioButton;
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.vote_list_item, null, false);
        }
        textView = (TextView) view.findViewById(R.id.text);
        textView.setText(this.activity.options.get(i).text);
        radioButton = (RadioButton) view.findViewById(R.id.check);
        radioButton.setChecked(this.activity.options.get(i).checked);
        // The button and the label both lead to selectItem, so tapping either selects the row.
        // Listeners are rebuilt on every bind because a reused view may now show another position.
        radioButton.setOnClickListener(new RadioClickListener(this, radioButton, i));
        textView.setOnClickListener(new RadioTextClickListener(this, radioButton, i));
        radioButton.setTag(Integer.valueOf(i));
        return view;
    }
}
