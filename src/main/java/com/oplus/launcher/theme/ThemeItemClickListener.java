/*
 * Handles taps in the picker dialog. Depending on the position and on whether a premium key is
 * found, it either shows a prime-upgrade prompt whose positive button is a
 * PremiumPurchaseListener, or dismisses the picker and reports the tapped entry.
 */
package com.oplus.launcher.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.launcher.o.plus.R;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final IconThemePicker outer;
    final Context context;
    final AlertDialog dialog;
    final ThemeSelectListener listener;
    final ArrayList items;

    ThemeItemClickListener(IconThemePicker picker,
                               Context context,
                               AlertDialog dialog,
                               ThemeSelectListener listener,
                               ArrayList items) {
        this.outer = picker;
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The first test holds only for position Integer.MAX_VALUE, and the premium key lookup
        // runs only when that test holds.
        if (position > Integer.MAX_VALUE - 1 && !LauncherUtils.hasPremiumKey(this.context, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.HoloLightAlertDialog);
            builder.setTitle(R.string.kk_launcher_prime);
            builder.setMessage(this.context.getString(R.string.premium_dialog_msg));
            builder.setPositiveButton(R.string.premium_dialog_playstore, new PremiumPurchaseListener(this.outer, this.context));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            // The picker closes before the callback runs, and position indexes items directly
            // because the adapter was built over this same list.
            this.dialog.dismiss();
            this.listener.onSelect(this.items.get(position));
        }
    }
}
