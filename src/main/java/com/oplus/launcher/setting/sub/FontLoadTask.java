/*
 * Preloads a typeface for every font item of a FontListPreference on AsyncTask's background
 * thread, then refreshes the list. doInBackground fills the preference's shared fontEntries and
 * skips items whose typeface fails to load. onPostExecute then notifies the adapter, so
 * FontListAdapter can switch to the preloaded entries.
 */
package com.oplus.launcher.setting.sub;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.data.ItemKey;

import java.util.ArrayList;
import java.util.List;

final class FontLoadTask extends AsyncTask {
    final FontListPreference preference;

    FontLoadTask(final FontListPreference preference1) {
        preference = preference1;
    }

    protected final Object doInBackground(final Object[] args) {
        if (preference.fontItems != null && !preference.fontItems.isEmpty()) {
            int count;
            // The existing list is cleared rather than replaced, so code that holds a reference to
            // it sees the new contents.
            if (preference.fontEntries != null) {
                preference.fontEntries.clear();
            } else {
                preference.fontEntries = new ArrayList();
            }
            // Entries are gathered in a temporary list and added in one call, so fontEntries stays
            // empty while fonts load instead of growing one entry at a time.
            List tempFontEntry = new ArrayList();
            for(count = 0; count < preference.fontItems.size(); ++count) {
                ItemKey item = (ItemKey) preference.fontItems.get(count);
                Typeface typeface = FontScanner.loadTypeface(preference.getContext(), item.baseName, item.variant, item.suffix, item.shortName, item.packageName, preference.fontOption);
                if (typeface != null) {
                    int style = FontScanner.getTypefaceStyle(((ItemKey) preference.fontItems.get(count)).variant);
                    FontEntry entry = new FontEntry(preference, typeface, style);
                    tempFontEntry.add(entry);
                }
            }
            preference.fontEntries.addAll(tempFontEntry);
            return preference.fontEntries;
        }
        // With no font items, fontEntries is returned as it is and may be null.
        return preference.fontEntries;
    }

    protected final void onPostExecute(final Object result) {
        List tempFont = (List)result;
        if (preference.adapter != null) {
            ((BaseAdapter)preference.adapter).notifyDataSetChanged();
        }

        super.onPostExecute(tempFont);
    }
}
