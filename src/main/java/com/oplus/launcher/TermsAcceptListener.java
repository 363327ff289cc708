package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Hides the terms view, shows the view behind it and stores that the terms view is no longer shown.
 */
final class TermsAcceptListener implements View.OnClickListener {
    final LauncherLoadingTermsView termsView;

    TermsAcceptListener(LauncherLoadingTermsView context) {
        super();
        termsView = context;
    }

    @Override
    public final void onClick(View v) {
        termsView.setVisibility(LauncherLoadingTermsView.GONE);
        // hiddenView may be null; in that case only the terms view is hidden.
        if (termsView.hiddenView != null) {
            termsView.hiddenView.setVisibility(LauncherLoadingTermsView.VISIBLE);
        }
        // Stored as false so the terms view is not shown again.
        SettingsPrefs.setShowTermsView(termsView.getContext(), false);
    }
}
