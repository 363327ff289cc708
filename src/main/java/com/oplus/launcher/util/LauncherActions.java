package com.oplus.launcher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import com.oplus.launcher.AppsCustomizeMode;
import com.oplus.launcher.HideAppsShowActivity;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * What the launcher's gestures and menu entries do, and the stored gesture strings: entries
 * "id::gesture::action::target::uri::" and app targets "package;class;title;".
 */
public final class LauncherActions {
    private LauncherActions() {
    }

    public static void openSettings(Launcher launcher) {
        start(launcher, new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Lets the user pick a shortcut an app offers; it goes on the current page.
     */
    public static void addShortcut(Launcher launcher, Workspace workspace) {
        launcher.pickSystemAction();
    }

    /**
     * The action id, or -1 when the text is none.
     */
    public static int parseGestureId(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    public static String[] splitEntries(Object entries) {
        if (entries == null || entries.toString().length() == 0) {
            return new String[0];
        }
        return entries.toString().split("::");
    }

    /**
     * An app target's package, class and title, or null when the target is none.
     */
    public static String[] splitComponents(String target) {
        if (target == null || "null_string".equals(target)) {
            return null;
        }
        String[] parts = target.split(";");
        return parts.length >= 3 ? parts : null;
    }

    /**
     * The package and class of a component key "package/class" (a class starting with '.' is in
     * the package).
     */
    public static String[] splitComponentKey(String key) {
        String[] parts = key.split("/");
        if (parts.length >= 2 && parts[1].startsWith(".")) {
            parts[1] = parts[0] + parts[1];
        }
        return parts;
    }

    /**
     * The setting of a desktop gesture: 3/4 swipe up/down, 5/6 pinch in/out, 7 double tap, 10/11
     * two fingers up/down, 12/13 rotate counter-clockwise/clockwise.
     */
    static String gestureKey(int gesture) {
        switch (gesture) {
            case 3:
                return "pref_guesture_swipe_up";
            case 4:
                return "pref_guesture_swipe_down";
            case 5:
                return "pref_guesture_pinch_in";
            case 6:
                return "pref_guesture_pinch_out";
            case 7:
                return "pref_guesture_desktop_double_tap";
            case 10:
                return "pref_guesture_two_fingers_up";
            case 11:
                return "pref_guesture_two_fingers_down";
            case 12:
                return "pref_guesture_two_fingers_rotate_ccw";
            case 13:
                return "pref_guesture_two_fingers_rotate_cw";
            default:
                return null;
        }
    }

    /**
     * Runs the action chosen for the gesture in the settings.
     */
    public static void performGesture(int gesture, Launcher launcher) {
        String key = gestureKey(gesture);
        if (key == null) {
            return;
        }
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        int action;
        try {
            action = parseGestureId(prefs.getString(key, "0"));
        } catch (ClassCastException e) {
            action = prefs.getInt(key, 0);
        }
        performAction(action, prefs.getString(key + "_string", null), prefs.getString(key + "_intent", null), launcher);
    }

    /**
     * Runs an action; 6 starts the app target "package;class;title;", 7 the shortcut's intent URI.
     */
    public static void performAction(int action, String target, String uri, Launcher launcher) {
        switch (action) {
            case 1:
            case 10:
                expandNotifications(launcher);
                break;
            case 2:
                start(launcher, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 3:
                launcher.openLauncherSettings();
                break;
            case 4:
                launcher.showAppsCustomize(true, AppsCustomizeMode.Applications, false);
                break;
            case 5:
                launcher.setCurrentPage(0);
                break;
            case 6: {
                String[] app = splitComponents(target);
                if (app != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(new ComponentName(app[0], app[1]));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    launcher.launchIntent(intent);
                }
                break;
            }
            case 7: {
                if (uri != null) {
                    try {
                        launcher.launchIntent(Intent.parseUri(uri, 0));
                    } catch (URISyntaxException e) {
                    }
                }
                break;
            }
            case 8:
                Launcher.prepareEditMode();
                launcher.startEditMode();
                break;
            case 11:
                launcher.onSearchRequested();
                break;
            case 12:
                start(launcher, new Intent(RecognizerIntent.ACTION_WEB_SEARCH));
                break;
            case 13:
                launcher.openOptionsMenu();
                break;
            case 15:
                openHiddenApps(launcher);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the hidden apps, behind the unlock pattern when they are locked with one.
     */
    static void openHiddenApps(Launcher launcher) {
        String pattern = SettingsPrefs.getUnlockPattern(launcher);
        if (SettingsPrefs.isHiddenAppsLocked(launcher) && pattern != null && !pattern.isEmpty()) {
            UnlockPatternActivity.startForResult(launcher, 1101, null, null);
        } else {
            HideAppsShowActivity.launch(launcher, 1001);
        }
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Pulls the notification panel down (through the status bar service, where the platform
     * allows it).
     */
    static void expandNotifications(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            Method expand = statusBar.getClass().getMethod("expandNotificationsPanel");
            expand.invoke(statusBar);
        } catch (Exception e) {
        }
    }
}
