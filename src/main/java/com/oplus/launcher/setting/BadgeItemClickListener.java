/*
 * Makes a tap anywhere on a badge row act like a tap on its checkbox: performClick toggles it and
 * fires the row's BadgeCheckedListener, so both paths update and save the selection the same way.
 */
package com.oplus.launcher.setting;

import android.view.View;

final class BadgeItemClickListener implements View.OnClickListener {

    final BadgeAdapter adapter;
    final BadgeViewHolder holder;

     BadgeItemClickListener(BadgeAdapter badgeAdapter, BadgeViewHolder badgeViewHolder) {
        this.adapter = badgeAdapter;
        this.holder = badgeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.checkBox.performClick();
    }
}
