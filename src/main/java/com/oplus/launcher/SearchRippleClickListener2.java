/*
 * Calls Launcher.onSearchRequested once the ripple effect on the given view has finished; the view
 * itself is not used.
 */
package com.oplus.launcher;

import com.example.search.view.OnRippleCompleteListener;
import com.example.search.view.RippleView;

final class SearchRippleClickListener2 implements OnRippleCompleteListener {

    final Launcher launcher;

    SearchRippleClickListener2(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onComplete(RippleView view) {
        this.launcher.onSearchRequested();
    }
}
