package com.oplus.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;

/**
 * Resolves an ad link off the UI thread, then opens it and stops the timeout timer. It expects two
 * strings: the click URL and a source.
 */
public final class AdAppLoadTask extends AsyncTask {
    Context context;
    ProgressDialog progressDialog;
    Timer timer;
    String userAgent;
    String sourceUrl;

    public AdAppLoadTask(ProgressDialog progressDialog, Context context, Timer timer, String userAgent) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.timer = timer;
        this.userAgent = userAgent;
    }

    private String resolveInBackground(String... strArr) {
        String str = null;
        // Read before resolving; fewer than two arguments throws here.
        this.sourceUrl = strArr[1];
        try {
            // Every exception is swallowed. A failed or null result falls back to the original
            // URL.
            str = UrlResolver.resolveFinalUrl(strArr[0], this.userAgent);
        } catch (ClientProtocolException e) {
        } catch (IOException e2) {
        } catch (URISyntaxException e3) {
        } catch (Exception e4) {
        }
        if (str != null) {
            // Cached as original + ";;" + result, for example "A;;B".
            AdAppRecommendActivity.cacheResolvedUrl(this.context, strArr[0] + ";;" + str);
        }
        return str == null ? strArr[0] : str;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return resolveInBackground((String[]) objArr);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String str = (String) obj;
        AdAppRecommendActivity.openResolvedUrl(this.context, str, this.sourceUrl);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Cancelling the timer keeps AdLoadTimeoutTask from opening the link a second time. The
        // timer must be non-null.
        this.timer.cancel();
        super.onPostExecute(str);
    }
}
