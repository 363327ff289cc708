/*
 * Clickable text span that opens HelpActivity from the terms view's context, with
 * show_or_hide_title 101 and switch_webview_select 206. The service-terms span passes 205 instead.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oplus.launcher.util.HelpActivity;

final class TermsPrivacySpan extends ClickableSpan {
    final LauncherLoadingTermsView termsView;

    TermsPrivacySpan(LauncherLoadingTermsView context) {
        super();
        termsView = context;
    }

    @Override
    public final void onClick(View v) {
        Intent localIntent = new Intent(termsView.getContext(), HelpActivity.class);
        localIntent.putExtra("show_or_hide_title", 101);
        localIntent.putExtra("switch_webview_select", 206);
        termsView.getContext().startActivity(localIntent);
    }
}
