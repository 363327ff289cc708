/*
 * Supplies the CPU monitor ListView with one row per entry in the activity's processes list,
 * reading that list live on every call. Each row shows the label (or the process name when the
 * label is null), icon, process name and CPU rate, is tinted red when the rate is 2% or more, and
 * gets a stop button that opens the app's system settings through AppDetailsOnClick.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class CpuAppAdapter
extends BaseAdapter {
    final CPUMonitorActivity activity;
    private LayoutInflater inflater;

    public CpuAppAdapter(CPUMonitorActivity cpuMonitorActivity, Context context) {
        this.activity = cpuMonitorActivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.activity.processes.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.processes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are recycled; every text, icon, color and listener is set again below, so a
            // reused view shows no stale data.
            view = this.inflater.inflate(R.layout.cpu_monitor_list_item, null);
        }
        AppProcessInfo item = (AppProcessInfo)this.activity.processes.get(position);
        TextView textView = (TextView)view.findViewById(R.id.app_name);
        TextView textView2 = (TextView)view.findViewById(R.id.app_process_name);
        ImageView imageView = (ImageView)view.findViewById(R.id.app_icon);
        TextView textView3 = (TextView)view.findViewById(R.id.app_rate);
        // From Android N on the rate column is hidden, though its text is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView3.setVisibility(View.GONE);
        }
        if (item.label != null) {
            textView.setText(item.label);
        } else {
            textView.setText(item.processName);
        }
        imageView.setImageDrawable(item.icon);
        textView2.setText(item.processName);
        textView3.setText(item.rateText);
        textView = (TextView)view.findViewById(R.id.app_stop);
        // Compares the parsed cpuRate, e.g. 2.0 turns the row red and 1.9 leaves it white.
        if (item.cpuRate >= 2.0f) {
            view.setBackgroundColor(this.activity.getResources().getColor(android.R.color.holo_red_light));
        } else {
            view.setBackgroundColor(this.activity.getResources().getColor(android.R.color.white));
        }
        textView.setOnClickListener(new AppDetailsOnClick(this, item));
        return view;
    }
}
