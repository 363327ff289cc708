package com.oplus.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.List;

/**
 * The app picker as started from the launcher, the drawer, the edit mode and the settings. Folder
 * requests (34 drawer folder, 35 folder, 36 super folder, 69 private folder) pick apps for a new
 * folder; the others answer a selection.
 */
public class ChoseAppsActivity extends AppsSelectActivity {

    /** Picks apps for a drawer folder (34). */
    public static void launch(Launcher launcher, List selected, String title, int requestCode) {
        open(launcher, selected, null, title, requestCode);
    }

    /** Picks apps for an edit mode folder; excluded apps are not offered. */
    public static void launch(Launcher launcher, List selected, String excluded, String title, int requestCode) {
        open(launcher, selected, excluded, title, requestCode);
    }

    /** Picks the hidden apps, which the picker stores. */
    public static void launchPicker(Activity activity, Object hiddenApps, String title) {
        open(activity, hiddenApps, activity.getPackageName() + ";", title, REQUEST_HIDE_APPS);
    }

    public static void launchPicker(Activity activity, List selected, String title, int requestCode) {
        open(activity, selected, null, title, requestCode);
    }

    public static void start(Launcher launcher, Object selected, String title, int requestCode) {
        open(launcher, selected, null, title, requestCode);
    }

    public static void startForResult(Activity activity, List selected, String title, int requestCode) {
        open(activity, selected, null, title, requestCode);
    }

    public static void startForResult(Activity activity, List selected, String excluded, String title, int requestCode) {
        open(activity, selected, excluded, title, requestCode);
    }

    /**
     * Starts the picker for a result. The picked apps come as components, flattened names or
     * package names, in a list or in a "a;b;" string.
     */
    private static void open(Activity activity, Object selected, String excluded, String title, int requestCode) {
        StringBuilder keys = new StringBuilder();
        if (selected instanceof List) {
            for (Object item : (List) selected) {
                if (item instanceof ComponentName) {
                    keys.append(((ComponentName) item).flattenToString()).append(';');
                } else if (item != null) {
                    keys.append(item).append(';');
                }
            }
        } else if (selected != null) {
            keys.append(selected);
        }
        boolean folder = requestCode == REQUEST_DRAWER_FOLDER || requestCode == Launcher.REQUEST_FOLDER_APPS
                || requestCode == Launcher.REQUEST_SUPER_FOLDER_APPS || requestCode == Launcher.REQUEST_PRIVATE_FOLDER_APPS;
        Intent intent = new Intent(activity, ChoseAppsActivity.class)
                .putExtra(EXTRA_SELECTED, keys.toString())
                .putExtra(EXTRA_EXCLUDED, excluded)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_MODE, folder ? 201 : 202);
        activity.startActivityForResult(intent, requestCode);
    }
}
