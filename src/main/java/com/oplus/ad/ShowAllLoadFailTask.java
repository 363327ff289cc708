package com.oplus.ad;

import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Removes the spinner and shows the list with whatever it holds, along with a long toast.
 */
final class ShowAllLoadFailTask implements Runnable {
    final ShowAllPicksFragment fragment;

    ShowAllLoadFailTask(ShowAllPicksFragment showAllPicksFragment) {
        this.fragment = showAllPicksFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.loadingBar != null) {
            this.fragment.rootView.removeView(this.fragment.loadingBar);
        }
        this.fragment.listView.setVisibility(View.VISIBLE);
        Toast.makeText(this.fragment.context, R.string.game_list_load_failed, Toast.LENGTH_LONG).show();
    }
}
