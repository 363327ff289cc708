// Stand-in for the charging SDK's picks model (com.charging.model): a sponsored-apps row that came
// from the offer feed or an ad network.
package com.charging.model;

/**
 * A pick with the offer's id, campaign, click URL and ad data.
 */
public class OfferItem extends PickItem {
    public Object id;
    public Object campaignId;
    public String clickUrl;
    public Object adData;
}
