/*
 * Handles a double tap on the workspace. When gestures are enabled, it runs LauncherActions
 * gesture 7 if Workspace.useGestureShortcut is set, and otherwise opens the settings screen with
 * the key "gueture". The base class result is returned either way.
 */
package com.oplus.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherActions;

final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    WorkspaceGestureListener (Workspace workspace){
        this.workspace = workspace;
    }
    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        if (workspace.gestureEnabled) {
            if(Workspace.useGestureShortcut){
                LauncherActions.performGesture(7, workspace.launcher);
            }else{
                SettingsActivity.start(workspace.launcher, "gueture");
            }
        }
        return super.onDoubleTap(ev);
    }
}
