/*
 * Orders apps and widgets by display label using the default locale's Collator. Each compared
 * object's label is worked out once and cached, so a sort that compares the same item many times
 * resolves its label only on first use.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.oplus.launcher.label.LabelProvider;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public final class AppLabelComparator implements Comparator {

    private PackageManager packageManager;
    private final LabelProvider labelProvider;
    /**
     * Keyed by the compared object itself, so lookups rely on its equals and hashCode; entries
     * live as long as the comparator does.
     */
    private HashMap<Object, String> labelCache;
    private Collator collator;

    AppLabelComparator(Context context) {
        this.packageManager = context.getPackageManager();
        this.labelProvider = LabelProvider.getInstance(context);
        this.labelCache = new HashMap<>();
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object first, Object second) {
        String firstLabel, secondLabel;
        if (this.labelCache.containsKey(first)) {
            firstLabel = this.labelCache.get(first);
        } else {
            // Every AppItem gets the same fixed label, so any two AppItems compare as equal;
            // widgets go through LabelProvider; anything else must be a ResolveInfo or the cast
            // throws.
            if (first instanceof AppItem) {
                firstLabel = "KK";
            } else if (first instanceof AppWidgetProviderInfo) {
                firstLabel = this.labelProvider.getLabel(
                        (AppWidgetProviderInfo) first);
            } else {
                firstLabel = ((ResolveInfo) first).loadLabel(
                        this.packageManager).toString().trim();
            }
            this.labelCache.put(first, firstLabel);
        }

        if (this.labelCache.containsKey(second)) {
            secondLabel = this.labelCache.get(second);
        } else {
            if (second instanceof AppItem) {
                secondLabel = "KK";
            } else if (second instanceof AppWidgetProviderInfo) {
                secondLabel = this.labelProvider.getLabel((AppWidgetProviderInfo) second);
            } else {
                secondLabel = ((ResolveInfo) second).loadLabel(
                        this.packageManager).toString().trim();
            }
            this.labelCache.put(second, secondLabel);
        }

        // Collator gives locale-aware ordering rather than raw code-point order.
        return this.collator.compare(firstLabel, secondLabel);
    }

}
