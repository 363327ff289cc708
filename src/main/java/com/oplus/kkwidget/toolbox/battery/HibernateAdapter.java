/*
 * Backs the hibernate screen's pinned-section list with the activity's displayItems, which mixes
 * section headers (type 1) and app rows (type 0). Headers show a notice icon, a background color
 * picked by their state and a tap that opens an explanatory dialog; app rows show their icon and,
 * unless their state is 1, a checkbox bound to the item's selected flag. Headers are the type
 * reported through isPinnedViewType, and the two view types keep recycled header and row views
 * apart.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class HibernateAdapter
extends BaseAdapter
implements PinnedItemAdapter {
    final HibernateActivity activity;
    /**
     * Header background colors, indexed by state modulo 4, e.g. state 0 uses the first and state 5
     * the second.
     */
    public final int[] colors = new int[]{R.color.orange_light, R.color.green_light, R.color.blue_light, R.color.red_light};
    private LayoutInflater inflater;

    public HibernateAdapter(HibernateActivity hibernateActivity, Context context) {
        this.activity = hibernateActivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean isPinnedViewType(int viewType) {
        return viewType == 1;
    }

    @Override
    public final int getCount() {
        return this.activity.displayItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Null for every position; this adapter's own methods read displayItems directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((HibernateItem)this.activity.displayItems.get(position)).type;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.hibernate_list_item, null);
        }
        HibernateItem item = (HibernateItem)this.activity.displayItems.get(position);
        ImageView imageView = (ImageView)view.findViewById(R.id.app_icon);
        TextView textView = (TextView)view.findViewById(R.id.app_name);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.item_check);
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.item_check_layout);
        ImageView noticeView = (ImageView)view.findViewById(R.id.hibernate_notice);
        textView.setText(item.label);
        if (item.type == 1) {
            // A fresh dialog builder is made on each bind; state 0 and state 1 choose different
            // messages, and any other state leaves the dialog without one.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            imageView.setVisibility(View.INVISIBLE);
            noticeView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            builder.setTitle(this.activity.getString(R.string.hibernate_notice));
            builder.setPositiveButton(this.activity.getString(R.string.hibernate_notice_get), null);
            if (item.state == 0) {
                builder.setMessage(this.activity.getString(R.string.hibernate_running_notice));
            } else if (item.state == 1) {
                builder.setMessage(this.activity.getString(R.string.hibernate_no_running_notice));
            }
            relativeLayout.setOnClickListener(new NoticeClickListener(this, builder));
            view.setBackgroundColor(this.activity.getResources().getColor(this.colors[item.state % this.colors.length]));
        } else {
            imageView.setImageDrawable(item.icon);
            noticeView.setVisibility(View.INVISIBLE);
            // State 1 rows hide the checkbox, and RowClickListener then ignores taps because it
            // checks that visibility.
            if (item.state == 1) {
                checkBox.setVisibility(View.INVISIBLE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(item.selected);
                checkBox.setOnClickListener(new CheckClickListener(this, item));
            }
            relativeLayout.setOnClickListener(new RowClickListener(this, checkBox, item));
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types, matching the type values 0 and 1 returned by getItemViewType.
        return 2;
    }
}
