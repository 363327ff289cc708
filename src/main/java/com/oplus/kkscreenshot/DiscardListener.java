/*
 * Backs the Discard button of the back-key dialog: it deletes the captured file at filePath, runs
 * cleanupFile to reset the service flag, then finishes ScreenShotShow.
 */
package com.oplus.kkscreenshot;

import android.content.DialogInterface;

import java.io.File;

final class DiscardListener implements DialogInterface.OnClickListener {
    final ScreenShotShow show;

    DiscardListener(ScreenShotShow activity) {
        show = activity;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        new File(show.filePath).delete();
        show.cleanupFile();
        show.finish();
    }
}
