/*
 * Runs when the user confirms Yes in the toolbar's delete dialog. It removes the saved copy under
 * dirPath and deletes the raw capture file, then calls cleanupFile and closes ScreenShotShow,
 * reaching the activity through the toolbar listener.
 */
package com.oplus.kkscreenshot;

import android.content.DialogInterface;

import com.oplus.kkscreenshot.util.ScreenshotStorage;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ToolbarClickListener toolbarListener;

    DeleteConfirmListener(ToolbarClickListener toolbarClickListener) {
    	toolbarListener = toolbarClickListener;
    }

    @Override
	public final void onClick(DialogInterface dialog,
            int which) {
        ScreenshotStorage.deleteScreenshot(toolbarListener.show.dirPath);
        new File(toolbarListener.show.filePath).delete();
        toolbarListener.show.cleanupFile();
        toolbarListener.show.finish();
    }
}
