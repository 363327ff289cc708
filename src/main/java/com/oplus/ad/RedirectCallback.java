/*
 * Receives the result of following a redirect for originalUrl; a non-null result that differs from
 * originalUrl is stored through DynBatMobiAdService.saveDynParseUrl as "original;;result". A null
 * or unchanged result stores nothing.
 */
package com.oplus.ad;

import android.content.Context;

import com.oplus.analytics.ResultCallback;

final class RedirectCallback implements ResultCallback {
    final DynBatMobiAdService service;
    String originalUrl;
    Context appContext;

    public RedirectCallback(DynBatMobiAdService service, String originalUrl, Context context) {
        this.service = service;
        this.originalUrl = originalUrl;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void onResult(String result302) {
        if (result302 != null) {
            if (!originalUrl.equals(result302)) {
                DynBatMobiAdService.saveDynParseUrl(appContext, originalUrl + ";;" + result302);
            }
        }
    }
}
