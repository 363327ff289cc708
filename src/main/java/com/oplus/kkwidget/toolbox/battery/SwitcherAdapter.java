/*
 * Renders the battery switcher list from the activity's entries, reading that list live. Each row
 * shows the entry's icon and label plus a status icon: rows 2, 3 and 4 pick theirs from
 * optionIcons, secondaryIcons and tertiaryIcons by the ModeEntry's matching index, and every other
 * row shows an on or off switch taken from enabled.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class SwitcherAdapter
extends BaseAdapter {
    final SwitcherActivity activity;

    SwitcherAdapter(SwitcherActivity switcherActivity) {
        this.activity = switcherActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent; every field is set again below, so a recycled row shows
            // the current entry.
            view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.battery_switcher_list_item, null);
        }
        SwitcherEntry entry = (SwitcherEntry)this.activity.entries.get(position);
        TextView textView = (TextView)view.findViewById(R.id.switcher_lable);
        ImageView imageView = (ImageView)view.findViewById(R.id.switcher_icon);
        ImageView statusView = (ImageView)view.findViewById(R.id.switcher_status_icon);
        imageView.setBackgroundDrawable(entry.icon);
        textView.setText(entry.label);
        // rows 2 to 4 are multi-state switches, the others are on/off toggles
        if (position == 2) {
            // The cast requires entries 2 to 4 to be ModeEntry objects, and the index must fall
            // within the array; a fresh ModeEntry at row 2 shows optionIcons[2].
            statusView.setImageDrawable(this.activity.getResources().getDrawable(this.activity.optionIcons[((ModeEntry)entry).optionIndex]));
        } else if (position == 3) {
            statusView.setImageDrawable(this.activity.getResources().getDrawable(this.activity.secondaryIcons[((ModeEntry)entry).secondaryIndex]));
        } else if (position == 4) {
            statusView.setImageDrawable(this.activity.getResources().getDrawable(this.activity.tertiaryIcons[((ModeEntry)entry).tertiaryIndex]));
        } else if (entry.enabled) {
            statusView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.battery_switch_on));
        } else {
            statusView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.battery_switch_off));
        }
        return view;
    }
}
