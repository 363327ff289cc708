/*
 * Lists the font items of a FontListPreference, showing each name in its own typeface and checking
 * the row at selectedIndex. Rows use the typefaces that FontLoadTask stored in fontEntries when
 * that list lines up with fontItems. Otherwise the font is loaded through FontScanner while the
 * row is built.
 */
package com.oplus.launcher.setting.sub;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.data.ItemKey;

final class FontListAdapter extends BaseAdapter {
    final FontListPreference preference;

    FontListAdapter(final FontListPreference preference1) {
        preference = preference1;
    }

    private CharSequence getTitle(final int i) {
        return ((ItemKey) preference.fontItems.get(i)).key;
    }

    public final int getCount() {
        return preference.fontItems.size();
    }

    public final Object getItem(final int i) {
        return getTitle(i);
    }

    public final long getItemId(final int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView title = null;
        CheckedTextView hakebox = null;
        // Title and checkbox are looked up only after a fresh inflation. A convertView that is
        // already a CheckedTextView is returned without being updated.
        if (convertView == null || !(convertView instanceof  CheckedTextView)) {
            convertView = LayoutInflater.from(preference.getContext()).inflate(R.layout.font_listview_row, parent, false);
            title = (TextView) convertView.findViewById(R.id.titleId);
            hakebox = (CheckedTextView) convertView.findViewById(R.id.checkboxId);
        }

        if (title != null) {
            title.setText(getTitle(position));
            Typeface font = null;
            // Use the preloaded typefaces when available, otherwise load the font directly.
            if (preference.fontEntries != null && !preference.fontEntries.isEmpty() && !(preference.fontEntries.size() == 0) && preference.fontEntries.size() == preference.fontItems.size()) {
                // Reaching here requires fontEntries to be as long as fontItems. If FontLoadTask
                // skipped one of 10 items because its typeface was null, the 9 entries fail that
                // check and every row loads its font below instead. An exception here also falls
                // through to that load.
                try {
                    title.setTypeface(((FontEntry) preference.fontEntries.get(position)).typeface, ((FontEntry) preference.fontEntries.get(position)).style);
                    hakebox.setChecked(preference.selectedIndex == position);
                    return convertView;
                } catch (Exception e) {

                }
            }
            ItemKey item = (ItemKey) preference.fontItems.get(position);
            // Runs on the calling thread each time a row is drawn through this path.
            font = FontScanner.loadTypeface(preference.getContext(), item.baseName, item.variant, item.suffix, item.shortName, item.packageName, preference.fontOption);
            if (font != null) {
                title.setTypeface(font, FontScanner.getTypefaceStyle(((ItemKey) preference.fontItems.get(position)).variant));
            }

            hakebox.setChecked(preference.selectedIndex == position);
        }

        return convertView;
    }
}
