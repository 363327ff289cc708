package com.oplus.launcher;

import android.view.View;

final class EditModeClickListener implements View.OnClickListener {
    final Launcher launcher;

    EditModeClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // Closes the menu only when it is showing; otherwise the click does nothing.
        if (this.launcher.menuShowing) {
            this.launcher.closeMenu();
        }
    }
}
