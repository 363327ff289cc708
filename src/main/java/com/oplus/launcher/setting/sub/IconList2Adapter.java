/*
 * Produces rows for an IconListPreference2 dialog list: an optional icon, the title, an optional
 * summary, a prime badge and a check mark on clickedIndex. A convertView is reused whenever one is
 * offered and refilled from the preference's arrays by position. So icons, summaries and
 * primeFlags, when set, each need an element for every entry.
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

final class IconList2Adapter extends BaseAdapter {
    final IconListPreference2 preference;

    IconList2Adapter(IconListPreference2 preference1) {
        this.preference = preference1;
    }

    private CharSequence getTitle(int i) {
        return this.preference.entries[i];
    }

    public final int getCount() {
        return this.preference.entries.length;
    }

    public final Object getItem(int i) {
        return getTitle(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.preference.getContext()).inflate(R.layout.summary_listview_row2, viewGroup, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.iconId);
        TextView title = (TextView) view.findViewById(R.id.titleId);
        TextView summary = (TextView) view.findViewById(R.id.summaryId);
        CheckedTextView checkBox = (CheckedTextView) view.findViewById(R.id.checkboxId);
        ImageView primeIcon = (ImageView) view.findViewById(R.id.list_prime);
        if (title != null) {
            // A null icon array hides the icon view. With an array present, a null slot only
            // clears the background and keeps the view's space.
            if (this.preference.icons == null) {
                icon.setVisibility(View.GONE);
            } else if (this.preference.icons[i] != null) {
                icon.setBackgroundDrawable(this.preference.icons[i]);
            } else {
                icon.setBackgroundDrawable(null);
            }
            title.setText(getTitle(i));
            if (this.preference.summaries == null) {
                summary.setVisibility(View.GONE);
            } else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(this.preference.summaries[i]);
            }
            // With the prime column off the badge is GONE, and with no flag array it is INVISIBLE.
            // Otherwise an isPrime row shows the badge only while showPrimeBadge is true; other
            // rows are INVISIBLE when showPrimeBadge is true and GONE when it is false. So with
            // showPrimeBadge true, rows without the badge keep its space and the titles line up.
            if (this.preference.primeColumnEnabled) {
                if (this.preference.primeFlags != null) {
                    if (this.preference.primeFlags[i] != null && this.preference.primeFlags[i].equals("isPrime") && this.preference.showPrimeBadge) {
                        primeIcon.setVisibility(View.VISIBLE);
                    } else if (this.preference.showPrimeBadge) {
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
            // A clickedIndex outside 0..count-1 leaves every row unchecked.
            checkBox.setChecked(this.preference.clickedIndex == i);
        }
        return view;
    }
}
