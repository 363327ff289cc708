/*
 * Builds intents for web search and for the global search activity, both found through
 * SearchManager.
 */
package com.oplus.searchintent;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public final class SearchIntents {
    /**
     * Targets the package of the global search activity when one is set; otherwise the system
     * resolves the action on its own.
     */
    public static Intent getWebSearchIntent(Context context) {
        Intent intent;
        try {
            ComponentName componentName = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
            intent = new Intent("android.speech.action.WEB_SEARCH");
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (componentName != null) {
                intent.setPackage(componentName.getPackageName());
            }
        } catch (ActivityNotFoundException e) {
            intent = new Intent("android.speech.action.WEB_SEARCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns null when no global search activity is set, so callers must check; otherwise the
     * intent addresses that activity directly.
     */
    public static Intent getGlobalSearchIntent(Context context) {
        ComponentName componentName = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
        if (componentName == null) {
            return null;
        }
        String str = null;
        Intent intent = new Intent("android.search.action.GLOBAL_SEARCH");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        // Attaches a bundle holding this context's package name under source as the app_data
        // extra.
        Bundle bundle = new Bundle();
        if (!bundle.containsKey("source")) {
            bundle.putString("source", context.getPackageName());
        }
        intent.putExtra("app_data", bundle);
        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("query", str);
        }
        return intent;
    }
}
