package com.oplus.launcher;

import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.compat.LauncherAppsCompat;

import java.util.HashMap;
import java.util.HashSet;

/**
 * For each user, the packages that have launchable activities, kept up to date as packages
 * change.
 */
final class UserAppStore {
    private final HashMap<AppUserHandle, HashSet<String>> packages = new HashMap<AppUserHandle, HashSet<String>>();

    synchronized void updatePackage(String packageName, AppUserHandle user) {
        HashSet<String> userPackages = packages.get(user);
        if (userPackages == null) {
            userPackages = new HashSet<String>();
            packages.put(user, userPackages);
        }
        if (LauncherAppsCompat.getInstance(LauncherAppState.getContext()).getActivityList(packageName, user).isEmpty()) {
            userPackages.remove(packageName);
        } else {
            userPackages.add(packageName);
        }
    }
}
