package com.oplus.kkwidget.toolbox.battery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens one of the battery tools.
 */
final class ToolClickListener implements View.OnClickListener {
    final Activity activity;
    final Class tool;

    ToolClickListener(Activity activity, Class tool) {
        this.activity = activity;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, tool));
    }
}
