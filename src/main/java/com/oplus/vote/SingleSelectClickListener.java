package com.oplus.vote;

import android.view.View;

/**
 * Makes this row the only choice: the list is reset to this position and every option's flag is
 * recomputed, so earlier picks are cleared.
 */
final class SingleSelectClickListener implements View.OnClickListener {
    final CheckListAdapter adapter;
    final int position;

    SingleSelectClickListener(CheckListAdapter checkListAdapter, int i) {
        this.adapter = checkListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        this.adapter.state.selectedIndices.clear();
        this.adapter.state.selectedIndices.add(Integer.valueOf(i));
        int i2 = 0;
        while (i2 < this.adapter.state.options.size()) {
            VoteOption voteOption = this.adapter.state.options.get(i2);
            boolean z = true;
            if (i != i2) {
                z = false;
            }
            voteOption.selected = z;
            i2++;
        }
        // A redraw is needed because other rows' buttons changed; it is skipped while no adapter
        // is attached.
        if (this.adapter.state.adapter != null) {
            this.adapter.state.adapter.notifyDataSetChanged();
        }
    }
}
