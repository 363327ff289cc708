// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): a native ad. The stand-in
// ads manager never loads one, so none is ever made outside the SDK.
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad: e() title, g() body, c() icon; a(view, views) registers the views that click
 * through, n() unregisters them, a(i) sets the listener.
 */
public class x extends a_2 {

    /** An image of the ad; a() is its URL. */
    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String a() {
            return url;
        }
    }

    private final String title;
    private final String body;
    private final Image icon;
    private final List<View> registeredViews = new ArrayList<View>();
    private i listener;

    x(String title, String body, String iconUrl) {
        this.title = title;
        this.body = body;
        this.icon = new Image(iconUrl);
    }

    public String e() {
        return title;
    }

    public String g() {
        return body;
    }

    public Image c() {
        return icon;
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void a(View view, List views) {
        n();
        for (Object v : views) {
            final View clickable = (View) v;
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (listener != null) {
                        listener.a(x.this);
                    }
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void n() {
        for (View v : registeredViews) {
            v.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
