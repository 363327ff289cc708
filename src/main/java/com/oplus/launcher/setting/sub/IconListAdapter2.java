/*
 * Supplies the rows of the icon list dialog for IconListPreference2 by reading its entries, icons,
 * summaries, prime flags and clicked index directly on every getView call. The row count and items
 * come only from entries, so any non-null icons, summaries or primeFlags array is indexed by the
 * same positions and must be at least as long. A row is inflated only when the list has none to
 * recycle; its children are then refilled for the new position.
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

final class IconListAdapter2 extends BaseAdapter
{
    /**
     * The adapter keeps no copy of the preference's arrays or selection, so a change to them shows
     * on the next redraw.
     */
    final IconListPreference2 preference;

    IconListAdapter2(IconListPreference2 preference)
    {
        super();
        this.preference = preference;
    }

    private CharSequence getEntry(int position)
    {
        return preference.entries[position];
    }

    public final int getCount()
    {
        // The count follows entries alone, so every other array is read with positions from 0 to
        // entries.length - 1.
        return preference.entries.length;
    }

    public final Object getItem(int position)
    {
        return getEntry(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }

    public final View getView(int i1, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(preference.getContext());
            // Passing the parent with attachToRoot false lets the row take its layout params
            // without being added to the parent here.
            view = layoutinflater.inflate(R.layout.summary_listview_row2, viewgroup, false);
        }
        ImageView imageview = (ImageView)view.findViewById(R.id.iconId);
        TextView textview = (TextView)view.findViewById(R.id.titleId);
        TextView textview1 = (TextView)view.findViewById(R.id.summaryId);
        CheckedTextView checkedtextview = (CheckedTextView)view.findViewById(R.id.checkboxId);
        ImageView list_prime = (ImageView)view.findViewById(R.id.list_prime);

        // When the layout has no title view, the whole fill is skipped and the row stays as
        // inflated.
        if (textview != null) {
            // A null icons array hides the icon view, while a null slot keeps the view but clears
            // its background.
            if (preference.icons == null)
                imageview.setVisibility(View.GONE);
            else if (preference.icons[i1] != null) {
                imageview.setBackgroundDrawable(preference.icons[i1]);
            } else {
                imageview.setBackgroundDrawable(null);
            }

            textview.setText(getEntry(i1));

            if (preference.summaries == null)
                textview1.setVisibility(View.GONE);
            else
            {
                // Visibility is set explicitly because a recycled row may have had its summary
                // hidden for another position.
                textview1.setVisibility(View.VISIBLE);
                textview1.setText(preference.summaries[i1]);
            }
            // With the column off, the badge is GONE. With the column on but no flags, it is
            // INVISIBLE and keeps its space. With flags, an "isPrime" entry shows the badge only
            // when showPrimeBadge is set; other entries are INVISIBLE, or GONE when showPrimeBadge
            // is off.
            if (preference.primeColumnEnabled)
            {
                if (preference.primeFlags != null)
                {
                    if (preference.primeFlags[i1] != null && preference.primeFlags[i1].equals("isPrime") && preference.showPrimeBadge) {
                        list_prime.setVisibility(View.VISIBLE);
                    } else if (preference.showPrimeBadge) {
                        list_prime.setVisibility(View.INVISIBLE);
                    } else {
                        list_prime.setVisibility(View.GONE);
                    }
                } else {
                    list_prime.setVisibility(View.INVISIBLE);
                }
            } else {
                list_prime.setVisibility(View.GONE);
            }
            // Only the row at clickedIndex is checked; for example, clickedIndex 2 checks row 2
            // and unchecks any recycled row that was checked before.
            checkedtextview.setChecked(preference.clickedIndex == i1);
        }
        return view;
    }
}
