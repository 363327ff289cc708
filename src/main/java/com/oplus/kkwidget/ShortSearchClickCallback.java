/*
 * Handles ripple clicks on the search bar's shortcut container the same way as the main button. It
 * plays virtual-key haptic feedback on the clicked view, then opens the launcher's search if the
 * stored context is a Launcher.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.view.HapticFeedbackConstants;

import com.example.search.view.OnRippleClickListener;
import com.example.search.view.RippleView;
import com.oplus.launcher.Launcher;

final class ShortSearchClickCallback implements OnRippleClickListener {
    final SearchBarWidget searchWidget;
    final Context context;

    ShortSearchClickCallback(SearchBarWidget w, Context c) {
        searchWidget = w;
        context = c;
    }

    @Override
    public final void onRippleClick(RippleView rView) {
        rView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (context instanceof Launcher) {
            ((Launcher) context).startSearch(null, false, null, true);
        }
    }
}
