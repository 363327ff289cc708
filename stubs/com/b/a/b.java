// Stand-in for the obfuscated analytics SDK entry class com.b.a.b (events and activity sessions).
// It keeps its records in the device log only and sends nothing.
package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Analytics entry: b(ctx, event) and a(ctx, event, params) record an event, b(ctx) a session
 * resume and a(ctx) a pause. Each record is a log line under the tag "Analytics".
 */
public final class b {

    public static final String TAG = "Analytics";

    private b() {
    }

    /** Activity paused. */
    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    /** Activity resumed. */
    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    /** An event with no parameters. */
    public static void b(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    /** An event with parameters. */
    public static void a(Context context, String event, HashMap params) {
        Log.i(TAG, "event " + event + " " + params);
    }
}
