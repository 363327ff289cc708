// Stand-in for the activity/session tracking SDK (imported under ten package names in the first
// commit; they all point here). It keeps its records in the device log only and sends nothing.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Session and error tracker: each call is written to the log under the tag "ActivityTracker".
 */
public final class ActivityTracker {

    public static final String TAG = "ActivityTracker";

    private ActivityTracker() {
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void onActivityResume(Context context) {
        onResume(context);
    }

    public static void onActivityPause(Context context) {
        onPause(context);
    }

    public static void onActivityResumed(Context context) {
        onResume(context);
    }

    public static void onActivityPaused(Context context) {
        onPause(context);
    }

    public static void activityResumed(Context context) {
        onResume(context);
    }

    public static void activityPaused(Context context) {
        onPause(context);
    }

    public static void trackResume(Context context) {
        onResume(context);
    }

    public static void trackPause(Context context) {
        onPause(context);
    }

    public static void trackEvent(Context context, String event, HashMap params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Called before the process is killed: the session ends here. */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "kill process " + context.getPackageName());
    }

    /** Called before the launcher restarts itself: the session ends here. */
    public static void prepareRestart(Context context) {
        Log.i(TAG, "restart " + context.getPackageName());
    }

    public static void reportException(Context context, Exception e) {
        Log.w(TAG, "exception", e);
    }

    public static void reportError(Object source, Exception e) {
        Log.w(TAG, "error in " + source, e);
    }
}
