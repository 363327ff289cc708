/*
 * Supplies the rows of a vote's option list from the options on a VotePage, choosing on each call
 * between a radio-button row for single-choice votes and a checkbox row otherwise. Each row shows
 * the option's text and its selected flag. When the page is enabled, a click listener bound to the
 * row's position is attached: SingleSelectClickListener for radio rows, CheckItemClickListener for
 * checkbox rows. When it is not enabled, the row is disabled and its text is greyed with
 * vote_disenable_color.
 */
package com.oplus.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;

public final class CheckListAdapter extends BaseAdapter {
    final VotePage state;

    public CheckListAdapter(VotePage votePage) {
        this.state = votePage;
    }

    @Override
    public final int getCount() {
        return this.state.options.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.state.options.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so ids stay stable only while options keeps its order.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        CheckBox checkBox;
        if (this.state.singleChoice) {
            // A recycled row is reused as it is; its text and check state are rewritten below, so
            // it shows position i.
            if (view == null) {
                // The row is inflated with no parent, so the parent ListView does not apply the
                // layout root's params at this point.
                view = this.state.inflater.inflate(R.layout.vote_list_item, null, false);
            }
            textView = (TextView) view.findViewById(R.id.text);
            textView.setText(this.state.options.get(i).text);
            ((RadioButton) view.findViewById(R.id.check)).setChecked(this.state.options.get(i).selected);
            if (this.state.enabled) {
                view.setOnClickListener(new SingleSelectClickListener(this, i));
            } else {
                view.setEnabled(false);
                textView.setTextColor(this.state.context.getResources().getColor(R.color.vote_disenable_color));
            }
            return view;
        } else {
            if (view == null) {
                view = this.state.inflater.inflate(R.layout.vote_checkbox_list_item, null, false);
            }
            textView = (TextView) view.findViewById(R.id.text);
            textView.setText(this.state.options.get(i).text);
            checkBox = (CheckBox) view.findViewById(R.id.check);
            checkBox.setChecked(this.state.options.get(i).selected);
            if (this.state.enabled) {
                view.setOnClickListener(new CheckItemClickListener(this, checkBox, i));
            } else {
                view.setEnabled(false);
                textView.setTextColor(this.state.context.getResources().getColor(R.color.vote_disenable_color));
            }
            return view;
        }
    }
}
