package com.oplus.launcher;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * On a long press of the search bar, asks the user to confirm removing it. Remove and Cancel each
 * report their own event.
 */
final class SearchBarLongClickListener implements View.OnLongClickListener {
    final Launcher launcher;

    SearchBarLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The builder takes the activity, because a dialog needs an activity context. The message
        // view uses the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
        builder.setTitle(R.string.search_bar_close_notice_title);
        TextView textView = new TextView(this.launcher.getApplicationContext());
        textView.setText(this.launcher.getResources().getString(R.string.search_bar_close_notice_message));
        textView.setTextSize(15.0f);
        textView.setPadding(20, 10, 10, 20);
        textView.setTextColor(Color.BLACK);
        builder.setView(textView);
        builder.setPositiveButton(this.launcher.getResources().getString(R.string.search_bar_close_notice_remove), new SearchRemoveListener(this));
        builder.setNegativeButton(this.launcher.getResources().getString(R.string.cancel), new SearchCancelListener(this));
        builder.create().show();
        // Returning false leaves the long click unconsumed, so other handling of it can still run.
        return false;
    }
}
