// Stand-in for the charging SDK's offer model (com.charging.model): an offer of the feed with its
// icon, as MobiOfferService.getOffers lists them (the offer dialog reads it back as an Offer).
package com.charging.model;

/**
 * An offer with the URL of its icon.
 */
public class MobiOffer extends Offer {
    public String iconUrl;
}
