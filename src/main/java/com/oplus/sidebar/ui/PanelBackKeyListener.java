/*
 * Key listener for the handle editor panel: a down event of any key, not only back, hides the
 * panel and is consumed; up events return false.
 */
package com.oplus.sidebar.ui;

import android.view.KeyEvent;
import android.view.View;

final class PanelBackKeyListener implements View.OnKeyListener {
    final DragHandleController controller;

    PanelBackKeyListener(DragHandleController dragHandleController) {
        this.controller = dragHandleController;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.hide();
            return true;
        }
        return false;
    }
}
