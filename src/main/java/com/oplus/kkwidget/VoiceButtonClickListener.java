/*
 * Gives haptic feedback on the tapped voice button container, then asks SearchBarWidget to start a
 * voice web search.
 */
package com.oplus.kkwidget;

import android.view.View;

final class VoiceButtonClickListener implements View.OnClickListener {
    final SearchBarWidget searchWidget;

    VoiceButtonClickListener(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void onClick(View v) {
        v.performHapticFeedback(1);
        searchWidget.startVoiceSearch();
    }
}
