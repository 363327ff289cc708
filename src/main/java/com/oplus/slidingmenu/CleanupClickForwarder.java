/*
 * Relays a click on any view to the stored button by calling its performClick, so the button's own
 * click handling runs.
 */
package com.oplus.slidingmenu;

import android.view.View;

final class CleanupClickForwarder implements View.OnClickListener{
    final CleanupToolView container;
    final View button;

    CleanupClickForwarder(CleanupToolView container, View button) {
        this.container = container;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        button.performClick();
    }
}
