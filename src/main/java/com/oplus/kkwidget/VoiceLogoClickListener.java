/*
 * Starts a voice web search through SearchBarWidget.startVoiceSearch when the no-background
 * microphone image is clicked, without haptic feedback.
 */
package com.oplus.kkwidget;

import android.view.View;

final class VoiceLogoClickListener implements View.OnClickListener {
    final SearchBarWidget searchWidget;

    VoiceLogoClickListener(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void onClick(View v) {
        searchWidget.startVoiceSearch();
    }
}
