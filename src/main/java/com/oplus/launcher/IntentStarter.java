package com.oplus.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Starts an activity for a menu entry; when nothing can handle the intent the user is told so.
 */
final class IntentStarter {
    private IntentStarter() {
    }

    static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
