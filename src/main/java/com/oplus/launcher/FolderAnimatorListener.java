package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Clears the folder highlight and restores the folder icon after the folder animation.
 */
final class FolderAnimatorListener extends AnimatorListenerAdapter {
    final FolderIcon icon;
    final Launcher launcher;
    final ViewGroup group;

    FolderAnimatorListener(Launcher launcher, ViewGroup viewGroup, FolderIcon folderIcon) {
        this.launcher = launcher;
        this.group = viewGroup;
        this.icon = folderIcon;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // With a null group nothing is restored, and the icon keeps its current visibility.
        if (this.group != null) {
            if (this.group instanceof CellLayout) {
                ((CellLayout) this.group).clearFolderHighlight();
            } else {
                // When the group is not a CellLayout itself, its grandparent is checked for one.
                ViewGroup viewGroup = (ViewGroup) this.group.getParent().getParent();
                if (viewGroup != null && (viewGroup instanceof CellLayout)) {
                    ((CellLayout) viewGroup).clearFolderHighlight();
                }
            }
            // The temporary animation view is removed before the real icon is shown again.
            this.launcher.dragLayer.removeView(this.launcher.folderAnimView);
            this.icon.setVisibility(View.VISIBLE);
        }
    }
}
