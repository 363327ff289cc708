/*
 * Static wrappers that forward analytics events to com.b.a.b, either by name alone or with a map
 * holding one "type" entry. The other analytics tasks call these to record outcomes.
 */
package com.oplus.analytics;

import android.content.Context;

import java.util.HashMap;

public final class StatsReporter {
    /**
     * Ten labels, "type1" through "type10".
     */
    public static final String[] typeNames = new String[]{
            "type1",
            "type2",
            "type3",
            "type4",
            "type5",
            "type6",
            "type7",
            "type8",
            "type9",
            "type10"
    };

    public static void reportEvent(Context context, String eventName) {
        com.b.a.b.b(context, eventName);
        com.b.a.b.class.getName();
    }

    public static void reportEventValue(Context context, String eventName, int eventType) {
        // The int becomes the "type" value as text; for example, 3 becomes "3".
        reportEventType(context, eventName, String.valueOf(eventType));
    }

    public static void reportEventType(Context context, String eventName, String eventType) {
        // A null context sends nothing here, while reportEvent makes no such check.
        if (context != null) {
            HashMap eventMap = new HashMap();
            eventMap.put("type", eventType);
            com.b.a.b.a(context, eventName, eventMap);
            com.b.a.b.class.getName();
            new StringBuilder().append(eventName).append(" ").append(eventType);
        }
    }
}
