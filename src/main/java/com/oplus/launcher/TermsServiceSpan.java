/*
 * Clickable text span that starts HelpActivity from the terms view's context, passing
 * show_or_hide_title 101 and switch_webview_select 205, where the privacy span passes 206.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oplus.launcher.util.HelpActivity;

final class TermsServiceSpan extends ClickableSpan {
    final LauncherLoadingTermsView termsView;

    TermsServiceSpan(LauncherLoadingTermsView context) {
        super();
        termsView = context;
    }

    @Override
    public final void onClick(View widget) {
        Intent localIntent = new Intent(termsView.getContext(), HelpActivity.class);
        localIntent.putExtra("show_or_hide_title", 101);
        localIntent.putExtra("switch_webview_select", 205);
        termsView.getContext().startActivity(localIntent);
    }
}
