package com.oplus.launcher;

import android.view.View;

/**
 * Where a drag starts (the workspace, the edit mode lists). It hears how the drag ended.
 */
public interface DragSource {
    /**
     * Called after the drag ends: target is the view it was dropped on (null when cancelled),
     * success whether the drop was taken.
     */
    void onDropCompleted(View target, DragObject dragObject, boolean success, boolean isFlingToDelete);
}
