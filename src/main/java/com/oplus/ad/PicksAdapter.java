package com.oplus.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.views.FacebookAdRecommendView;
import com.charging.model.OfferItem;
import com.launcher.o.plus.R;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads owner.items on every call, so changes to that list need notifyDataSetChanged.
 */
public final class PicksAdapter extends BaseAdapter {
    final AdCacheManager owner;
    private HashMap viewCache;
    private OfferItem currentItem;

    public PicksAdapter(AdCacheManager adCacheManager, Context context) {
        this.viewCache = new HashMap();
        this.owner = adCacheManager;
        // Building the adapter also sets the owner's inflater, which getView needs for new rows.
        adCacheManager.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.owner.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.owner.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PicksViewHolder appPicksHolder;
        // currentItem is adapter-wide state that each getView call overwrites.
        this.currentItem = (OfferItem) this.owner.items.get(i);
        // A recycled row brings its holder in the tag. Only a missing row is inflated.
        if (view == null) {
            view = this.owner.inflater.inflate(R.layout.pick_listview_row, viewGroup, false);
            appPicksHolder = new PicksViewHolder(this);
            appPicksHolder.fbRecommendView = (FacebookAdRecommendView) view.findViewById(R.id.fb_recommend_parent);
            appPicksHolder.itemContainer = view.findViewById(R.id.pick_item);
            appPicksHolder.iconView = (ImageView) view.findViewById(R.id.iconId);
            appPicksHolder.titleView = (TextView) view.findViewById(R.id.titleId);
            appPicksHolder.summaryView = (TextView) view.findViewById(R.id.summaryId);
            appPicksHolder.divider = view.findViewById(R.id.line);
            view.setTag(appPicksHolder);
        } else {
            appPicksHolder = (PicksViewHolder) view.getTag();
        }
        appPicksHolder.pick = this.currentItem;
        // Type 3 rows show a Facebook native ad instead of a regular pick.
        if (appPicksHolder.pick.type == 3) {
            appPicksHolder.fbRecommendView.setVisibility(View.VISIBLE);
            appPicksHolder.itemContainer.setVisibility(View.GONE);
            com.facebook.ads.x nativeAd = this.currentItem.nativeAd;
            // Without a native ad, the recommend view stays visible but unfilled, and the divider
            // keeps its recycled state.
            if (nativeAd != null) {
                nativeAd.n();
                ArrayList arrayList = new ArrayList();
                // The whole row is passed as the single registered view.
                arrayList.add(view);
                nativeAd.a(view, arrayList);
                nativeAd.a(new AdLoadedListenerAdapter(new PicksFbListener(this)));
                appPicksHolder.fbRecommendView.bindFacebookAd(nativeAd, this.owner.context);
                appPicksHolder.fbRecommendView.updateContent();
                appPicksHolder.fbRecommendView.show();
                appPicksHolder.divider.setVisibility(View.GONE);
            }
        } else {
            if (appPicksHolder.iconView != null) {
                // A local icon file takes priority over the URL. The launcher icon is the
                // placeholder in both cases.
                if (Paths.fileExists(this.currentItem.iconPath)) {
                    com.squareup.picasso.Picasso.with(this.owner.context).load(new File(this.currentItem.iconPath)).placeholder((int) R.mipmap.ic_launcher_application).into(appPicksHolder.iconView);
                } else {
                    com.squareup.picasso.Picasso.with(this.owner.context).load(this.currentItem.iconUrl).placeholder((int) R.mipmap.ic_launcher_application).into(appPicksHolder.iconView);
                }
            }
            appPicksHolder.titleView.setText(this.currentItem.title);
            appPicksHolder.summaryView.setText(this.currentItem.summary);
            // Every field is set because a recycled row may come from a type 3 row.
            appPicksHolder.fbRecommendView.setVisibility(View.GONE);
            appPicksHolder.itemContainer.setVisibility(View.VISIBLE);
            appPicksHolder.divider.setVisibility(View.VISIBLE);
            // Without a helper or ad data, the row gets PicksClickListener. Otherwise the row goes
            // to adHelper.registerView.
            if (this.owner.adHelper == null || this.currentItem.adData == null) {
                view.setOnClickListener(new PicksClickListener(this));
            } else {
                this.owner.adHelper.registerView(view, this.currentItem.adData);
            }
        }
        return view;
    }
}
