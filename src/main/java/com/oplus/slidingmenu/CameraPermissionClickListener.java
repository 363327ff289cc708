/*
 * Positive-button handler for the camera permission dialog built in
 * PopularAppView.requestCameraPermission. On API 23 exactly, it asks for the camera permission
 * directly. On any other version, it opens this app's system details screen so the user can grant
 * it there. It closes the dialog in both cases.
 */
package com.oplus.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class CameraPermissionClickListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;

    CameraPermissionClickListener(Activity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, PopularAppView.cameraPermissions, 101);
        } else {
            String pkg = activity.getPackageName();
            // The package: URI with this app's own package name targets its details page rather
            // than the general app list.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
