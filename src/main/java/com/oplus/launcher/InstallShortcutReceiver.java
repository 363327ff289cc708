package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Receives the shortcuts apps ask to put on the home screen (INSTALL_SHORTCUT). They are queued
 * in the launcher's preferences and placed in free desktop cells by the model once it has loaded
 * the workspace.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    static final String APPS_TO_INSTALL = "apps_to_install";

    @Override
    public void onReceive(Context context, Intent data) {
        if (!ACTION_INSTALL_SHORTCUT.equals(data.getAction())) {
            return;
        }
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (intent == null || TextUtils.isEmpty(name)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
        try {
            JSONObject entry = new JSONObject();
            entry.put("intent", intent.toUri(0));
            entry.put("name", name);
            synchronized (InstallShortcutReceiver.class) {
                Set<String> queue = new HashSet<String>(prefs.getStringSet(APPS_TO_INSTALL, new HashSet<String>()));
                queue.add(entry.toString());
                prefs.edit().putStringSet(APPS_TO_INSTALL, queue).commit();
            }
        } catch (JSONException e) {
            return;
        }
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        LauncherModel model = LauncherAppState.getInstance().getModel();
        if (model.workspaceLoaded) {
            flushInstallQueue(context, icon);
        }
    }

    /**
     * Places the queued shortcuts (those not on the desktop yet) and empties the queue; the icon,
     * if given, is the one of the shortcut received last.
     */
    static void flushInstallQueue(Context context, Bitmap icon) {
        SharedPreferences prefs = context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
        Set<String> queue;
        synchronized (InstallShortcutReceiver.class) {
            queue = prefs.getStringSet(APPS_TO_INSTALL, new HashSet<String>());
            if (queue.isEmpty()) {
                return;
            }
            prefs.edit().remove(APPS_TO_INSTALL).commit();
        }
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
        for (String entry : queue) {
            try {
                JSONObject object = new JSONObject(entry);
                ShortcutInfo shortcut = new ShortcutInfo();
                shortcut.intent = Intent.parseUri(object.getString("intent"), 0);
                shortcut.title = object.getString("name");
                shortcut.setIcon(queue.size() == 1 ? icon : null);
                shortcuts.add(shortcut);
            } catch (JSONException e) {
            } catch (URISyntaxException e) {
            }
        }
        LauncherModel model = LauncherAppState.getInstance().getModel();
        model.applyChanges(context, shortcuts, model.getCallbacks(), new ArrayList<AppInfo>());
    }

    /**
     * Keeps only the queued shortcuts that don't belong to these (removed) packages.
     */
    static void saveInstalledPackages(SharedPreferences prefs, ArrayList<String> packages) {
        synchronized (InstallShortcutReceiver.class) {
            Set<String> queue = prefs.getStringSet(APPS_TO_INSTALL, new HashSet<String>());
            HashSet<String> kept = new HashSet<String>();
            for (String entry : queue) {
                try {
                    Intent intent = Intent.parseUri(new JSONObject(entry).getString("intent"), 0);
                    String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
                    if (packageName == null || !packages.contains(packageName)) {
                        kept.add(entry);
                    }
                } catch (JSONException e) {
                } catch (URISyntaxException e) {
                }
            }
            prefs.edit().putStringSet(APPS_TO_INSTALL, kept).commit();
        }
    }
}
