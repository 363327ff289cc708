package com.oplus.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.launcher.o.plus.R;

/**
 * Shows a page of help text: switch_webview_select 202 help, 204 translators, 205 terms of
 * service, 206 privacy policy; show_or_hide_title 101 shows the page's title.
 */
public class HelpActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int page = getIntent().getIntExtra("switch_webview_select", 202);
        int title;
        int text;
        switch (page) {
            case 204:
                title = R.string.pref_translators_thanks_title;
                text = R.string.core_translators_page;
                break;
            case 205:
                title = R.string.teams_service;
                text = R.string.core_terms_page;
                break;
            case 206:
                title = R.string.privacy_policy;
                text = R.string.core_privacy_page;
                break;
            default:
                title = R.string.kkhelp_app_name;
                text = R.string.core_help_page;
                break;
        }
        if (getIntent().getIntExtra("show_or_hide_title", 101) == 101) {
            setTitle(title);
        }
        webView = new WebView(this);
        String html = "<html><body><h3>" + TextUtils.htmlEncode(getString(title)) + "</h3><p>" + TextUtils.htmlEncode(getString(text))
                + "</p></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        setContentView(webView);
    }
}
