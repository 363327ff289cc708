/*
 * Adapter for the single-choice list of MaterialListPreference, giving one row per entry from
 * getEntries(), each a title and a radio button. The selected index is fixed when the adapter is
 * made, so the checked row does not follow later taps unless a new adapter is created.
 */
package com.oplus.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class MaterialListAdapter extends BaseAdapter
{
    final MaterialListPreference preference;
    /**
     * This is the position to check; a value outside 0 to count - 1, such as -1, leaves every
     * radio button unchecked.
     */
    final int selectedIndex;

    MaterialListAdapter(MaterialListPreference preference, int selectedIndex)
    {
        super();
        this.preference = preference;
        this.selectedIndex = selectedIndex;
    }

    private CharSequence getEntry(int position)
    {
        return preference.getEntries()[position];
    }

    public final int getCount()
    {
        return preference.getEntries().length;
    }

    public final Object getItem(int position)
    {
        return getEntry(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int i1, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(preference.getContext());
            // A recycled row is reused as it is; the title and radio state are both rewritten
            // below, so no stale value remains.
            view = layoutinflater.inflate(R.layout.md_listitem_singlechoice, viewgroup, false);
        }
        TextView textview = (TextView)view.findViewById(R.id.title);
        RadioButton radbtnItem = (RadioButton)view.findViewById(R.id.control);
        textview.setText(getEntry(i1));
        radbtnItem.setChecked(selectedIndex == i1);
        return view;
    }
}
