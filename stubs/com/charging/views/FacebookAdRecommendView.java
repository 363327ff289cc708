// Stand-in for the charging SDK's native ad card (com.charging.views), also used by the app's
// picks lists and recent-apps ad (they named it com.oplus.ad.FacebookAdRecommendView). It shows
// the icon, title and text of the ad or offer bound to it; the stand-in SDKs never deliver one.
package com.charging.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.charging.model.MobiOffer;
import com.cloudtech.ads.core.d;
import com.facebook.ads.x;
import com.image.loader.BitmapCallback;
import com.image.loader.ImageLoader;

/**
 * A card with an icon on the left and a title over a text on the right, filled from a Facebook
 * native ad, an offer or a CloudTech ad view.
 */
public class FacebookAdRecommendView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView textView;
    private x facebookAd;
    private MobiOffer offer;
    private d viewAd;

    public FacebookAdRecommendView(Context context) {
        this(context, null);
    }

    public FacebookAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        textView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        textView.setTextColor(Color.DKGRAY);
        setupLayout();
    }

    /** Lays the card out: icon, then the title over the text. */
    public void setupLayout() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.addView(titleView);
        texts.addView(textView);
        LayoutParams textParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = iconSize / 4;
        addView(texts, textParams);
    }

    /** With a CloudTech ad bound, the ad view shows itself: the card's own icon and texts hide. */
    public void adjustLayout() {
        int visibility = viewAd != null ? GONE : VISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void bindFacebookAd(x ad, Context context) {
        facebookAd = ad;
        offer = null;
        viewAd = null;
        updateContent();
    }

    public void bindOffer(MobiOffer offer) {
        this.offer = offer;
        facebookAd = null;
        viewAd = null;
    }

    public void bindYeahAd(d ad, String placement) {
        viewAd = ad;
        facebookAd = null;
        offer = null;
    }

    /** Fills the icon and texts from what is bound. */
    public void updateContent() {
        String iconUrl = null;
        if (facebookAd != null) {
            titleView.setText(facebookAd.e());
            textView.setText(facebookAd.g());
            iconUrl = facebookAd.c().a();
        } else if (offer != null) {
            titleView.setText(offer.name == null ? "" : offer.name.toString());
            textView.setText(offer.packageName);
            iconUrl = offer.iconUrl;
        }
        if (iconUrl != null && iconUrl.length() > 0) {
            ImageLoader.with(getContext()).load(iconUrl).into(new BitmapCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed() {
                    iconView.setImageDrawable(null);
                }
            });
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Unbinds the ad or offer and empties the card. */
    public void reset() {
        if (facebookAd != null) {
            facebookAd.n();
        }
        facebookAd = null;
        offer = null;
        viewAd = null;
        titleView.setText(null);
        textView.setText(null);
        iconView.setImageDrawable(null);
    }

    /** Mode 1 is a white card; any other mode has no background. */
    public void setBackgroundMode(int mode) {
        setBackgroundColor(mode == 1 ? Color.WHITE : Color.TRANSPARENT);
    }

    public void setIconSize(int size) {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = size;
        params.height = size;
        iconView.setLayoutParams(params);
    }

    public void setSideMargins(int left, int right) {
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
    }

    public void setTopPadding(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** A tap anywhere on the card goes to the listener. */
    public void setOnAdClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
