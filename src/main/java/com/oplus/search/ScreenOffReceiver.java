package com.oplus.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The screen went off: the search screen closes.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    final SearchViewActionBar activity;

    ScreenOffReceiver(SearchViewActionBar searchViewActionBar) {
        this.activity = searchViewActionBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.hideKeyboardAndFinish();
    }
}
