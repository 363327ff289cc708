/*
 * Holds the icon, name, checkbox and divider views of one badge_item row, looked up once at
 * inflation so BadgeAdapter.onBindViewHolder and BadgeItemClickListener reach them without
 * repeated findViewById calls.
 */
package com.oplus.launcher.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {

    final BadgeAdapter adapter;
    ImageView iconView;
    TextView nameView;
    CheckBox checkBox;
    View divider;

    public BadgeViewHolder(BadgeAdapter badgeAdapter, View view) {
        super(view);
        this.adapter = badgeAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.iv_app_icon);
        this.nameView = (TextView) view.findViewById(R.id.tv_app_name);
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_badge_app);
        this.divider = view.findViewById(R.id.line);
    }
}
