// Stand-in for the BatMobi ad SDK (com.batmobi): a batch of loaded native ads. The stand-in SDK
// never loads one.
package com.batmobi;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded ads; registerView(view, ad) makes a row click through to its ad.
 */
public class BatNativeAd {

    private final List ads = new ArrayList();
    private IAdListener listener;

    BatNativeAd(IAdListener listener) {
        this.listener = listener;
    }

    public List getAds() {
        return ads;
    }

    public void registerView(View view, Object ad) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }
}
