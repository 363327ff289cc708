package com.oplus.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.views.FacebookAdRecommendView;
import com.charging.model.OfferItem;

/**
 * Row views cached in the tag. pick is rebound on every getView; the views are looked up once per
 * inflated row.
 */
final class PicksViewHolder {
    OfferItem pick;
    FacebookAdRecommendView fbRecommendView;
    View itemContainer;
    ImageView iconView;
    TextView titleView;
    TextView summaryView;
    View divider;

	PicksViewHolder(PicksAdapter appPicksAdapter) {
        this.owner = appPicksAdapter;
	}

	final PicksAdapter owner;
}
