package com.oplus.blurfilter;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.util.HelpActivity;

/**
 * Help button: opens the help page, as the settings' help entry does.
 */
final class HelpClickListener implements View.OnClickListener {
    final TeachingView view;

    HelpClickListener(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.launcher, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 202);
        view.launcher.startActivity(intent);
    }
}
