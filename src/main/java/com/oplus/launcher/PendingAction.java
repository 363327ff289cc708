package com.oplus.launcher;

/**
 * A step of a drag the workspace runs when it is due: finding the drop cell, reordering cells.
 */
interface PendingAction {
    void execute();
}
