/*
 * Dispatches the ScreenShotShow toolbar. Delete asks for confirmation and hands the Yes choice to
 * DeleteConfirmListener, which reaches the activity through this listener's show field. Color and
 * stroke toggle their pickers so that at most one is open, share sends the current canvas image to
 * another app, and save calls saveScreenshot.
 */
package com.oplus.kkscreenshot;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.util.ScreenshotStorage;

import java.io.File;

final class ToolbarClickListener implements View.OnClickListener {
    final ScreenShotShow show;

    ToolbarClickListener(ScreenShotShow activity) {
        show = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.delete:
            new AlertDialog.Builder(show,
                    AlertDialog.THEME_HOLO_LIGHT).setTitle("Notice")
                    .setMessage("Delete screenshot?")
                    .setNegativeButton("No", null)
                    .setNeutralButton("Yes", new DeleteConfirmListener(this))
                    .show().show();
            break;
        case R.id.color: {
            // The stroke picker is closed first, so at most one picker is open; tapping color
            // again hides the color picker.
            show.strokeLayout.setVisibility(View.GONE);
            if (show.colorLayout.getVisibility() == View.VISIBLE) {
                show.colorLayout.setVisibility(View.GONE);
            } else {
                show.colorLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
        case R.id.StrokeWidth: {
            // This mirrors the color case: the color picker is closed, then the stroke picker
            // toggles.
            show.colorLayout.setVisibility(View.GONE);
            if (show.strokeLayout.getVisibility() == View.VISIBLE) {
                show.strokeLayout.setVisibility(View.GONE);
            } else {
                show.strokeLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
        case R.id.share: {
            Bitmap temp_bitmap = show.canvas.getBitmap();
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);// 设置分享行为
            share_intent.setType("image/*");// 设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_SUBJECT, "share");
            // The canvas bitmap is written to the share cache, and that file is shared as a file
            // URI.
            File file = new File(ScreenshotStorage.saveShareBitmap(temp_bitmap));
            Uri u = Uri.fromFile(file);
            share_intent.putExtra(Intent.EXTRA_STREAM, u);// 添加分享内容
            // Request code 2; ScreenShotShow.onActivityResult deletes the share cache on return, so
            // the share is started once, in this task, and answers when the target is done.
            show.startActivityForResult(share_intent, 2);
            break;
        }
        case R.id.save:
            // Saves without a prompt, and unlike the back-key dialog path the screen stays open
            // afterwards.
            show.saveScreenshot();
            break;
        }
    }
}
