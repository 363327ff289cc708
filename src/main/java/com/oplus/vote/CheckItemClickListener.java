/*
 * Toggles one row of a multiple-choice vote list when it is tapped. It keeps three things in step
 * on the VotePage shared through the adapter: the row's CheckBox, the option's selected flag and
 * the selectedIndices list. A new selection is refused with a toast once selectedIndices already
 * holds selectCount entries. Deselecting a row removes the first entry in selectedIndices that
 * matches it.
 */
package com.oplus.vote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class CheckItemClickListener implements View.OnClickListener {
    final CheckListAdapter adapter;
    final CheckBox checkBox;
    final int position;

    CheckItemClickListener(CheckListAdapter checkListAdapter, CheckBox checkBox, int i) {
        this.adapter = checkListAdapter;
        this.checkBox = checkBox;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // isChecked is the state the row moves to: the inverse of the option's stored flag, not of
        // what the CheckBox currently shows.
        boolean isChecked = !this.adapter.state.options.get(this.position).selected;
        if (isChecked) {
            // Refuse the selection once the allowed number of choices is reached
            if (this.adapter.state.selectedIndices.size() >= this.adapter.state.selectCount) {
                Toast.makeText(this.adapter.state.context, this.adapter.state.context.getString(R.string.vote_select_limit, Integer.valueOf(this.adapter.state.selectCount)), Toast.LENGTH_SHORT).show();
                return;
            }
            this.checkBox.setChecked(isChecked);
            this.adapter.state.selectedIndices.add(Integer.valueOf(this.position));
            this.adapter.state.options.get(this.position).selected = isChecked;
            return;
        }
        this.checkBox.setChecked(isChecked);
        // Deselecting removes only the first entry equal to position. A null or empty list skips
        // the search, but the option's flag is still cleared below.
        if (!(this.adapter.state.selectedIndices == null || this.adapter.state.selectedIndices.size() == 0)) {
            for (int i = 0; i < this.adapter.state.selectedIndices.size(); i++) {
                if (this.adapter.state.selectedIndices.get(i).intValue() == this.position) {
                    this.adapter.state.selectedIndices.remove(i);
                    break;
                }
            }
        }
        this.adapter.state.options.get(this.position).selected = isChecked;
    }
}
