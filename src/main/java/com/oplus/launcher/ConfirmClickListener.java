package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the dialog's choices, replacing this item's stored swipe entries and keeping every other
 * item's entries.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String[] actions;
    final GestureDialogHelper dialog;

    ConfirmClickListener(GestureDialogHelper dialog, String[] strArr) {
        this.dialog = dialog;
        this.actions = strArr;
    }

    // Appends this item's swipe-up and swipe-down entries as id::gesture::action::target::uri:: and saves them.
    private void persistActions(StringBuffer sb) {
        // Any non-zero action turns gestures on; the saved setting then mirrors the static flag.
        if (this.dialog.swipeUpAction != 0 || this.dialog.swipeDownAction != 0) {
            Launcher.gesturesEnabled = true;
        }
        if (Launcher.gesturesEnabled) {
            SettingsPrefs.setGesturesEnabled(this.dialog.launcher, true);
        } else {
            SettingsPrefs.setGesturesEnabled(this.dialog.launcher, false);
        }
        // With id 12 and swipe-up action 2 this appends "12::3::2::<target>::<uri>::".
        sb.append(this.dialog.info.id).append("::3::").append(this.dialog.swipeUpAction).append("::").append(this.dialog.swipeUpTarget).append(
                "::").append(this.dialog.swipeUpUri).append("::");
        sb.append(this.dialog.info.id).append("::4::").append(this.dialog.swipeDownAction).append("::").append(this.dialog.swipeDownTarget).append(
                "::").append(this.dialog.swipeDownUri).append("::");
        SettingsPrefs.setDockGestures(this.dialog.launcher, sb.toString());
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr;
        BaseItemInfo info = this.dialog.info;
        strArr = this.actions;
        if (strArr != null) {
            List arrayList = new ArrayList();
            String sb = new StringBuilder().append(info.id).toString();
            // Records the start index of each of this item's swipe-up or swipe-down entries, as
            // strings, so the copy loop below can skip them.
            for (int i2 = 0; i2 < strArr.length; i2 += 5) {
                if (strArr[i2].equals(sb)) {
                    if (strArr[i2 + 1].equals("3")) {
                        arrayList.add(String.valueOf(i2));
                    } else if (strArr[i2 + 1].equals("4")) {
                        arrayList.add(String.valueOf(i2));
                    }
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            Launcher.gesturesEnabled = false;
            // Keep every stored entry except this item's own swipe entries, which are rewritten below.
            for (int i3 = 0; i3 < strArr.length; i3 += 5) {
                Boolean valueOf = false;
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    if (((String) arrayList.get(i4)).equals(String.valueOf(i3))) {
                        valueOf = true;
                    }
                }
                if (!valueOf && strArr.length >= 5) {
                    if (!strArr[i3 + 2].equals("0")) {
                        Launcher.gesturesEnabled = true;
                    }
                    stringBuffer.append(strArr[i3]).append("::").append(strArr[i3 + 1]).append("::").append(strArr[i3 + 2]).append("::").append(strArr[i3 + 3]).append("::").append(strArr[i3 + 4]).append("::");
                }
            }
            persistActions(stringBuffer);
        } else {
            // With nothing stored, the preference ends up holding only this item's two entries.
            persistActions(new StringBuffer());
        }
        this.dialog.launcher.onGestureDialogDone();
    }
}
