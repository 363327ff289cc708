package com.oplus.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user (profile) an app belongs to.
 */
public class AppUserHandle {
    private final UserHandle user;

    AppUserHandle(UserHandle user) {
        this.user = user;
    }

    /**
     * The user this process runs as.
     */
    public static AppUserHandle myUserHandle() {
        return new AppUserHandle(Process.myUserHandle());
    }

    public static AppUserHandle fromUser(UserHandle user) {
        return user == null ? null : new AppUserHandle(user);
    }

    public UserHandle getUser() {
        return user;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppUserHandle && user.equals(((AppUserHandle) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    @Override
    public String toString() {
        return user.toString();
    }
}
