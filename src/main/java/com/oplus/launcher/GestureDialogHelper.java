/*
 * Builds and shows the gesture dialog for one launcher item and holds the swipe-up and swipe-down
 * action, target and URI that ConfirmClickListener saves. showDialog reads the stored entries from
 * SettingsPrefs and fills those fields for this item's id, unless keepState was called first. It
 * then labels the two buttons through resolveLabel and attaches the listeners. Each showDialog
 * call consumes preserveState, so keepState must come right before it. Labels need actionAdapter,
 * which exists only after the first showDialog; update calls made before that do nothing.
 */
package com.oplus.launcher;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherActions;

import java.net.URISyntaxException;

public final class GestureDialogHelper {
    public static int UNSET_ACTION = -1;
    private ArrayAdapter actionAdapter;
    AlertDialog dialog;
    BaseItemInfo info;
    private LayoutInflater inflater;
    Launcher launcher;
    private boolean preserveState = false;
    /**
     * An action is an index into the action entries list, and 0 is the default; on confirm these
     * three fields become the gesture 4 group, and the swipeUp ones the gesture 3 group.
     */
    public int swipeDownAction = 0;
    public Button swipeDownButton;
    public String swipeDownTarget = null;
    public String swipeDownUri = null;
    public int swipeUpAction = 0;
    public Button swipeUpButton;
    public String swipeUpTarget = null;
    public String swipeUpUri = null;

    public GestureDialogHelper(Launcher launcher, BaseItemInfo info) {
        this.launcher = launcher;
        this.info = info;
        this.inflater = (LayoutInflater) this.launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Picks the button label for an action index; swipeUp selects the swipe-up fields, otherwise
     * swipe-down. Index 6 shows the third part of the stored target, index 7 the shortcut name in
     * the stored URI; both fall back to the action's list entry.
     */
    private CharSequence resolveLabel(int action, boolean swipeUp) {
        String uri;
        String target;
        if (swipeUp) {
            target = this.swipeUpTarget;
            uri = this.swipeUpUri;
        } else {
            target = this.swipeDownTarget;
            uri = this.swipeDownUri;
        }
        if (action == 6) {
            String[] splitComponents = LauncherActions.splitComponents(target);
            // Only element 2 of the split is read, so a non-null result must have at least three
            // parts.
            return splitComponents != null ? splitComponents[2] : (CharSequence) this.actionAdapter.getItem(action);
        } else if (action != 7) {
            return (CharSequence) this.actionAdapter.getItem(action);
        } else {
            // Only this path catches an out-of-range list index, and it returns null;
            // setSwipeUpLabel then falls back to index 0, while setSwipeDownLabel passes null
            // straight to setText.
            try {
                String shortcutName = Intent.parseUri(uri, 0).getStringExtra("shortcut_extra_name");
                if (shortcutName != null) {
                    return shortcutName;
                }
                return (CharSequence) this.actionAdapter.getItem(action);
            } catch (URISyntaxException unused) {
                try {
                    return (CharSequence) this.actionAdapter.getItem(action);
                } catch (IndexOutOfBoundsException unused2) {
                    return null;
                }
            }
        }
    }

    public final void keepState() {
        this.preserveState = true;
    }

    public final void updateSwipeUpLabel(int action) {
        if (this.actionAdapter != null) {
            setSwipeUpLabel(resolveLabel(action, true));
        }
    }

    public final void setSwipeUpLabel(CharSequence label) {
        if (label != null) {
            this.swipeUpButton.setText(label);
        } else {
            // Null is replaced by the index 0 label, which goes through the plain list lookup.
            updateSwipeUpLabel(0);
        }
    }

    public final void showDialog() {
        ViewGroup content = (ViewGroup) this.inflater.inflate(R.layout.dialog_guestures_dock, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
        builder.setView(content);
        if (this.info instanceof FolderInfo) {
            if (this.info.title == null || this.info.title.equals("")) {
                builder.setTitle(R.string.folder_gestures);
            } else {
                builder.setTitle(this.info.title);
            }
        } else if (this.info.title == null || this.info.title.equals("")) {
            builder.setTitle(R.string.dock_gestures);
        } else {
            builder.setTitle(this.info.title);
        }
        this.swipeUpButton = (Button) content.findViewById(R.id.dockSwipeUpSpinner);
        this.swipeDownButton = (Button) content.findViewById(R.id.dockSwipeDownSpinner);
        // This is created anew on each showDialog from the action entries resource; a stored
        // action value is a position in this list.
        this.actionAdapter = ArrayAdapter.createFromResource(this.launcher, R.array.pref_guesture_action_entries, android.R.layout.simple_spinner_item);
        // splitEntries can be null, which is checked below; the same array goes to
        // ConfirmClickListener, so confirm merges with the entries read now and does not read them
        // again at click time.
        String[] splitEntries = LauncherActions.splitEntries(SettingsPrefs.getDockGestures(this.launcher));
        if (!this.preserveState) {
            this.swipeUpAction = 0;
            this.swipeDownAction = 0;
            // These defaults stand when the item has no stored group: action 0, the "null_string"
            // target and the URI of an intent for Launcher.
            this.swipeUpTarget = "null_string";
            this.swipeDownTarget = "null_string";
            this.swipeUpUri = new Intent(this.launcher, Launcher.class).toURI();
            this.swipeDownUri = new Intent(this.launcher, Launcher.class).toURI();
            if (splitEntries != null) {
                String itemId = new StringBuilder().append(this.info.id).toString();
                if (itemId != null) {
                    // The labels are set to the defaults first, so a gesture without a stored
                    // group still shows the index 0 entry.
                    updateSwipeUpLabel(0);
                    updateSwipeDownLabel(0);
                    // Entries come in groups of five: id, gesture, action, target, uri.
                    for (int i = 0; i < splitEntries.length; i += 5) {
                        if (splitEntries[i].equals(itemId)) {
                            int action = LauncherActions.parseGestureId(splitEntries[i + 2]);
                            // An unrecognised action (-1) is kept as 0, so confirm writes 0 back
                            // for it.
                            if (action == -1) {
                                action = 0;
                            }
                            // Gesture 3 is swipe-up and 4 is swipe-down, the same codes that
                            // SwipeUpClickListener and SwipeDownClickListener pass to the chooser.
                            if (splitEntries[i + 1].equals("3")) {
                                this.swipeUpAction = action;
                                this.swipeUpTarget = splitEntries[i + 3];
                                this.swipeUpUri = splitEntries[i + 4];
                                updateSwipeUpLabel(action);
                            } else if (splitEntries[i + 1].equals("4")) {
                                this.swipeDownAction = action;
                                this.swipeDownTarget = splitEntries[i + 3];
                                this.swipeDownUri = splitEntries[i + 4];
                                updateSwipeDownLabel(action);
                            }
                        }
                    }
                }
            } else {
                updateSwipeUpLabel(0);
                updateSwipeDownLabel(0);
            }
        } else {
            // With preserved state, the fields stay as they are and only the labels are refreshed.
            updateSwipeUpLabel(this.swipeUpAction);
            updateSwipeDownLabel(this.swipeDownAction);
        }
        this.preserveState = false;
        this.swipeUpButton.setOnClickListener(new SwipeUpClickListener(this));
        this.swipeDownButton.setOnClickListener(new SwipeDownClickListener(this));
        builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
        builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(this, splitEntries));
        this.dialog = builder.create();
        this.dialog.show();
    }

    public final void updateSwipeDownLabel(int action) {
        if (this.actionAdapter != null) {
            setSwipeDownLabel(resolveLabel(action, false));
        }
    }

    public final void setSwipeDownLabel(CharSequence label) {
        this.swipeDownButton.setText(label);
    }

    /**
     * This acts only on a showing dialog: it closes it and builds a new one through showDialog,
     * which reloads the fields from prefs unless keepState was called just before.
     */
    public final void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
            showDialog();
        }
    }

    /**
     * Returns the component of the item's intent when the item is a ShortcutInfo, and null for any
     * other item or a null item.
     */
    public final ComponentName getTargetComponent() {
        if (this.info == null || !(this.info instanceof ShortcutInfo)) {
            return null;
        }
        ShortcutInfo shortcutInfo = (ShortcutInfo) this.info;
        return shortcutInfo.intent.getComponent();
    }
}
