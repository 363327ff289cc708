/*
 * Backs the Save button of the back-key dialog by calling saveScreenshot, and does not finish
 * ScreenShotShow itself.
 */
package com.oplus.kkscreenshot;

import android.content.DialogInterface;

final class SaveListener implements DialogInterface.OnClickListener {
    final ScreenShotShow show;

    SaveListener(ScreenShotShow activity) {
        show = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog,
            int which) {
        show.saveScreenshot();
    }
}
