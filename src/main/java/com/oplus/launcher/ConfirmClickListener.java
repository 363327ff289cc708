/*
 * Saves the gesture dialog's choices when confirm is pressed. The stored entries arrive as a flat
 * array of five-field groups (id, gesture, action, target, uri). onClick rebuilds the string from
 * the groups that are not this item's gesture 3 or 4 groups. persistActions then appends the
 * item's current swipe-up and swipe-down groups, stores the gesture-enabled flag and saves the
 * string. Finally the launcher is told that the dialog is done.
 */
package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String[] actions;
    final GestureDialogHelper dialog;

    ConfirmClickListener(GestureDialogHelper dialog, String[] actions) {
        this.dialog = dialog;
        this.actions = actions;
    }

    // Appends this item's swipe-up and swipe-down entries as id::gesture::action::target::uri:: and saves them.
    private void persistActions(StringBuffer entries) {
        // On arrival the flag holds what onClick derived from the kept entries; a non-zero action
        // on either swipe turns it on, but zero actions never turn it off here.
        if (this.dialog.swipeUpAction != 0 || this.dialog.swipeDownAction != 0) {
            Launcher.gesturesEnabled = true;
        }
        if (Launcher.gesturesEnabled) {
            SettingsPrefs.setGesturesEnabled(this.dialog.launcher, true);
        } else {
            SettingsPrefs.setGesturesEnabled(this.dialog.launcher, false);
        }
        entries.append(this.dialog.info.id).append("::3::").append(this.dialog.swipeUpAction).append("::").append(this.dialog.swipeUpTarget).append(
                "::").append(this.dialog.swipeUpUri).append("::");
        entries.append(this.dialog.info.id).append("::4::").append(this.dialog.swipeDownAction).append("::").append(this.dialog.swipeDownTarget).append(
                "::").append(this.dialog.swipeDownUri).append("::");
        SettingsPrefs.setDockGestures(this.dialog.launcher, entries.toString());
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] actions;
        BaseItemInfo info = this.dialog.info;
        actions = this.actions;
        if (actions != null) {
            List ownEntryStarts = new ArrayList();
            String itemId = new StringBuilder().append(info.id).toString();
            // Records the start index of this item's gesture 3 and gesture 4 groups, as strings
            // for the comparison below; groups with other gesture codes for the same id are kept.
            for (int i = 0; i < actions.length; i += 5) {
                if (actions[i].equals(itemId)) {
                    if (actions[i + 1].equals("3")) {
                        ownEntryStarts.add(String.valueOf(i));
                    } else if (actions[i + 1].equals("4")) {
                        ownEntryStarts.add(String.valueOf(i));
                    }
                }
            }
            StringBuffer keptEntries = new StringBuffer();
            // Cleared before the scan, so it ends true only if some kept group or one of this
            // item's new actions is non-zero.
            Launcher.gesturesEnabled = false;
            // Keep every stored entry except this item's own swipe entries, which are rewritten below.
            for (int i = 0; i < actions.length; i += 5) {
                Boolean ownEntry = false;
                for (int j = 0; j < ownEntryStarts.size(); j++) {
                    if (((String) ownEntryStarts.get(j)).equals(String.valueOf(i))) {
                        ownEntry = true;
                    }
                }
                if (!ownEntry && actions.length >= 5) {
                    // Only an action field of "0" leaves the flag untouched.
                    if (!actions[i + 2].equals("0")) {
                        Launcher.gesturesEnabled = true;
                    }
                    keptEntries.append(actions[i]).append("::").append(actions[i + 1]).append("::").append(actions[i + 2]).append("::").append(actions[i + 3]).append("::").append(actions[i + 4]).append("::");
                }
            }
            persistActions(keptEntries);
        } else {
            // With no stored entries, the saved string holds only this item's two groups.
            persistActions(new StringBuffer());
        }
        this.dialog.launcher.onGestureDialogDone();
    }
}
