// Stand-in for the BatMobi ad SDK (com.batmobi): the listener of a native ads load.
package com.batmobi;

/**
 * onAdLoadFinish(ads) or onAdError(error) ends a load; the others follow what the user does.
 */
public interface IAdListener {
    void onAdLoadFinish(Object ads);

    void onAdError(AdError error);

    void onAdClicked();

    void onAdShowed();

    void onAdClosed();
}
