/*
 * Dialog button handler that passes the prime package name to LauncherUtils.openPlayStore, using
 * the context captured when the premium prompt was built; the button index is ignored.
 */
package com.oplus.launcher.theme;

import android.content.Context;
import android.content.DialogInterface;

import com.oplus.launcher.util.LauncherUtils;

final class PremiumPurchaseListener implements DialogInterface.OnClickListener {
    final IconThemePicker outer;
    final Context context;

    PremiumPurchaseListener(IconThemePicker picker,
                                Context context) {
        this.outer = picker;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtils.openPlayStore(this.context, "com.launcher.nicelauncher.prime");
    }
}
