/*
 * Makes one option the only selection of a single-choice vote. It reduces selectedIndices on the
 * adapter's VotePage to this row's position and leaves only this option's selected flag true. When
 * the page's adapter is set, it is then told to redraw, so the other rows' buttons clear.
 */
package com.oplus.vote;

import android.view.View;

final class SingleSelectClickListener implements View.OnClickListener {
    final CheckListAdapter adapter;
    final int position;

    SingleSelectClickListener(CheckListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.state.selectedIndices.clear();
        this.adapter.state.selectedIndices.add(Integer.valueOf(this.position));
        int optionIndex = 0;
        while (optionIndex < this.adapter.state.options.size()) {
            VoteOption voteOption = this.adapter.state.options.get(optionIndex);
            boolean selected = true;
            if (this.position != optionIndex) {
                selected = false;
            }
            voteOption.selected = selected;
            optionIndex++;
        }
        if (this.adapter.state.adapter != null) {
            this.adapter.state.adapter.notifyDataSetChanged();
        }
    }
}
