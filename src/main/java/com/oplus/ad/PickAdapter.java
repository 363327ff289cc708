/*
 * ListView adapter for the picks fragment. It reads rows from the owner's items list and inflates
 * pick_listview_row views, reusing them through a PickViewHolder kept as each view's tag. Each row
 * shows either a Facebook native ad or a regular pick entry. The constructor stores the layout
 * inflater on the owner, so owner.inflater is set only after an adapter exists. Regular rows are
 * registered with the owner's native ad when both it and the item's ad data exist; otherwise
 * ItemClickListener opens the app.
 */
package com.oplus.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.views.FacebookAdRecommendView;
import com.charging.model.PickItem;
import com.facebook.ads.x;
import com.launcher.o.plus.R;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PickAdapter extends BaseAdapter {

    /**
     * The fragment holds the shared state this adapter reads: items, inflater, context and
     * nativeAd.
     */
    final ShowAllPicksFragment owner;

    /**
     * Overwritten on every getView call with the row being bound.
     */
    private PickItem currentItem;

    public PickAdapter(ShowAllPicksFragment owner, Context context) {
        this.owner = owner;
        owner.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position is used as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        currentItem = (PickItem) owner.items.get(position);
        View pickItemView;
        PickViewHolder holder;
        // Subview lookups happen only when a view is first inflated; recycled views reuse the
        // holder stored in their tag.
        if (convertView == null) {
            pickItemView = owner.inflater.inflate(R.layout.pick_listview_row, parent, false);
            holder = new PickViewHolder(this);
            holder.recommendView = (FacebookAdRecommendView) pickItemView.findViewById(R.id.fb_recommend_parent);
            holder.pickItemView = pickItemView.findViewById(R.id.pick_item);
            holder.iconView = (ImageView) pickItemView.findViewById(R.id.iconId);
            holder.titleView = (TextView) pickItemView.findViewById(R.id.titleId);
            holder.summaryView = (TextView) pickItemView.findViewById(R.id.summaryId);
            holder.lineView = pickItemView.findViewById(R.id.line);
            pickItemView.setTag(holder);
        } else {
            pickItemView = convertView;
            holder = (PickViewHolder) pickItemView.getTag();
        }
        // Rebound on every call, so a recycled view's click handler reads the row now shown rather
        // than the row it was first created for.
        holder.item = currentItem;
        // type 3 rows show a Facebook native ad instead of a pick item
        if (holder.item.type == 3) {
            // Both visibilities are set explicitly because a recycled view may last have shown a
            // regular row.
            holder.recommendView.setVisibility(View.VISIBLE);
            holder.pickItemView.setVisibility(View.GONE);
            x ad = currentItem.nativeAd;
            // With no ad object the row shows an empty recommend view, and the divider keeps
            // whatever visibility it had.
            if (ad != null) {
                ad.n();
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(pickItemView);
                ad.a(pickItemView, clickableViews);
                // PickItemAdCallback reports the fb pick-item stat when this listener's onAdLoaded
                // fires.
                ad.a(new AdLoadedListenerAdapter(new PickItemAdCallback(this)));
                holder.recommendView.bindFacebookAd(ad, owner.context);
                holder.recommendView.updateContent();
                holder.recommendView.show();
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            if (holder.iconView != null) {
                // A downloaded icon file is preferred over the remote URL; the launcher icon is
                // shown while either one loads.
                if (Paths.fileExists(currentItem.iconPath)) {
                    com.squareup.picasso.Picasso.with(owner.context).load(new File(currentItem.iconPath)).placeholder(R.mipmap.ic_launcher_application).into(holder.iconView);
                } else {
                    com.squareup.picasso.Picasso.with(owner.context).load(currentItem.iconUrl).placeholder(R.mipmap.ic_launcher_application).into(holder.iconView);
                }
            }
            holder.titleView.setText(currentItem.title);
            holder.summaryView.setText(currentItem.summary);
            // Resets views that an ad row may have hidden before this view was recycled.
            holder.recommendView.setVisibility(View.GONE);
            holder.pickItemView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);

            // When an ad object and the item's ad data exist, clicks are handled through the ad
            // registration instead of ItemClickListener.
            if (owner.nativeAd != null && currentItem.nativeAdData != null) {
                owner.nativeAd.registerView(pickItemView, currentItem.nativeAdData);
            } else {
                pickItemView.setOnClickListener(new ItemClickListener(this));
            }
        }
        return pickItemView;
    }

}
