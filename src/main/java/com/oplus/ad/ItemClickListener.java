/*
 * Click handler for regular pick rows: it reads the PickViewHolder stored as the row's tag, opens
 * the item's package through AppOpener and reports a bat click stat.
 */
package com.oplus.ad;

import android.view.View;

import com.charging.helper.AppOpener;
import com.charging.model.PickItem;
import com.oplus.analytics.StatsReporter;

final class ItemClickListener implements View.OnClickListener {

    final PickAdapter adapter;

    ItemClickListener(PickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Depends on PickAdapter.getView having set the holder as the view's tag and updated
        // holder.item for the current row.
        PickViewHolder holder = (PickViewHolder) v.getTag();
        PickItem item = holder.item;
        AppOpener.getInstance(adapter.owner.context).open(item.packageName, 11);
        StatsReporter.reportEventType(adapter.owner.context,
                "game_click_game_pick_item_para", "bat");
    }

}
