/*
 * Produces the list rows for an IconListPreference: icon, title, optional summary, prime badge and
 * a check on selectedIndex. Rows are inflated from summary_listview_row only when no convertView
 * is given, and reused rows are refilled from the preference's arrays by position. So icons,
 * summaries and primeTags, when present, need an element for each entry.
 */
package com.oplus.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class IconSummaryListAdapter extends BaseAdapter {
    final IconListPreference preference;

    IconSummaryListAdapter(final IconListPreference preference1) {
        preference = preference1;
    }

    private CharSequence getTitle(final int i) {
        return preference.entries[i];
    }

    public final int getCount() {
        return preference.entries.length;
    }

    public final Object getItem(final int i) {
        return getTitle(i);
    }

    public final long getItemId(final int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View mListViewRow = LayoutInflater.from(preference.getContext()).inflate(R.layout.summary_listview_row, parent, false);
            convertView = mListViewRow;
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.iconId);
        TextView title = (TextView) convertView.findViewById(R.id.titleId);
        TextView summary = (TextView) convertView.findViewById(R.id.summaryId);
        CheckedTextView hakebox = (CheckedTextView) convertView.findViewById(R.id.checkboxId);
        ImageView primeIcon = (ImageView) convertView.findViewById(R.id.list_prime);
        if (title != null) {
            // A null icons array sets the icon to GONE. A null entry only drops its background and
            // leaves the icon view's space in the row.
            if (preference.icons == null) {
                icon.setVisibility(View.GONE);
            } else if (preference.icons[position] != null) {
                icon.setBackgroundDrawable(preference.icons[position]);
            } else {
                icon.setBackgroundDrawable(null);
            }

            title.setText(getTitle(position));
            if (preference.summaries == null) {
                summary.setVisibility(View.GONE);
            } else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(preference.summaries[position]);
            }

            // With the prime lock off the badge is GONE, and with the lock on but primeTags null
            // it is INVISIBLE. Otherwise an isPrime row shows the badge while showPrimeIcon is
            // true, other rows are INVISIBLE in that case, and every row is GONE when
            // showPrimeIcon is false. For example, lock on, showPrimeIcon true and tags {isPrime,
            // null} show the badge on row 0 and an empty gap on row 1.
            if (preference.primeLockEnabled) {
                if (preference.primeTags != null) {
                    if (preference.primeTags[position] != null && preference.primeTags[position].equals("isPrime") && preference.showPrimeIcon) {
                        primeIcon.setVisibility(View.VISIBLE);
                    } else if (preference.showPrimeIcon) {
                        primeIcon.setVisibility(View.INVISIBLE);
                    } else {
                        primeIcon.setVisibility(View.GONE);
                    }
                } else {
                    primeIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                primeIcon.setVisibility(View.GONE);
            }

            hakebox.setChecked(preference.selectedIndex == position);
        }

        return convertView;
    }
}
