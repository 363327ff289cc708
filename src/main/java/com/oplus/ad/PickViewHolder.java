/*
 * Cache of one pick_listview_row's subviews, stored as the row's tag so recycled rows skip
 * findViewById. The item field is rebound on each getView, and ItemClickListener reads it.
 */
package com.oplus.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.views.FacebookAdRecommendView;
import com.charging.model.PickItem;

final class PickViewHolder {

    final PickAdapter adapter;

    View pickItemView;

    ImageView iconView;

    TextView titleView;

    TextView summaryView;

    View lineView;

    FacebookAdRecommendView recommendView;

    PickItem item;

    PickViewHolder(PickAdapter adapter) {
        this.adapter = adapter;
    }

}
