// Stand-in for the obfuscated CloudTech ("Yeah") ad SDK (com.cloudtech.ads.core): the view of a
// loaded ad. The stand-in SDK never loads one.
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A loaded ad, shown as a view.
 */
public class d extends FrameLayout {

    d(Context context) {
        super(context);
    }
}
