/*
 * Handles taps on the start, stop and watch buttons of KKScreenShotActivity by reaching into the
 * activity's package-visible views and preferences. Start launches ScreenShotService, shows the
 * stop button and tips, stores the on flag and registers the stop receiver. Stop hands off to the
 * activity's stopScreenshot, and watch opens any app that views images.
 */
package com.oplus.kkscreenshot;

import android.content.Intent;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.service.ScreenShotService;

final class ButtonClickListener implements View.OnClickListener {
    final KKScreenShotActivity activity;

    ButtonClickListener(KKScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.start:
            Intent intent = new Intent(activity, ScreenShotService.class);
            activity.startService(intent);
            activity.startButton.setVisibility(View.GONE);
            activity.stopButton.setVisibility(View.VISIBLE);
            activity.tipsView.setVisibility(View.VISIBLE);
            // commit writes the flag synchronously; KKScreenShotActivity.onCreate reads it later
            // to restart the service and restore this layout.
            activity.prefs.edit().putBoolean(ScreenShotService.PREF_KEY_OPEN, true).commit();
            activity.registerStopReceiver();
            break;
        case R.id.stop:
            activity.stopScreenshot();
            break;
        case R.id.watch: {
            Intent intentW = new Intent(Intent.ACTION_VIEW);
            intentW.setType("image/*");
            activity.startActivity(intentW);
            break;
        }
        }
    }
}
