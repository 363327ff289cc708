package com.oplus.ad;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.charging.model.MobiOffer;
import com.charging.model.MobiOfferService;
import com.charging.model.OfferItem;
import com.launcher.o.plus.R;

import java.util.ArrayList;

/**
 * The offers page of AdAppRecommendActivity: the offers of the offer feed as PicksAdapter rows.
 * A row whose offer has ad data (its click link) opens it through adHelper, which follows the
 * redirects first; the other rows go to PicksClickListener. Message 20160112 on handler redraws
 * the list.
 */
public final class AdCacheManager extends Fragment {

    Context context;
    LayoutInflater inflater;
    ArrayList items = new ArrayList();
    PicksAdapter adapter;
    OfferLinkHelper adHelper;
    PicksHandler handler;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        handler = new PicksHandler(this);
        if (getActivity() instanceof AdAppRecommendActivity) {
            adHelper = new OfferLinkHelper((AdAppRecommendActivity) getActivity());
        }
        try {
            for (MobiOffer offer : MobiOfferService.getOffers(context)) {
                OfferItem item = new OfferItem();
                item.id = offer.id;
                item.title = offer.name == null ? null : offer.name.toString();
                item.packageName = offer.packageName;
                item.iconUrl = offer.iconUrl;
                item.type = offer.type;
                item.clickUrl = offer.url == null ? null : offer.url.toString();
                item.adData = item.clickUrl;
                items.add(item);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.activity_picks_showall, container, false);
        listView = (ListView) root.findViewById(R.id.picks_list);
        adapter = new PicksAdapter(this, context);
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
