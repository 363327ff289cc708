package com.oplus.launcher;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the clicked view and shows its paired text view.
 */
final class SelectableClickListener implements View.OnClickListener {
    final Launcher launcher;
    final TextView textView;

    SelectableClickListener(Launcher launcher, TextView textView) {
        this.launcher = launcher;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // A click on a view that is already selected does nothing; this listener never deselects.
        if (!view.isSelected()) {
            view.setSelected(true);
            this.textView.setVisibility(View.VISIBLE);
            this.launcher.workspace.onSelectionChanged();
        }
    }
}
