package com.oplus.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A folder: its title and the shortcuts it holds (their container is the folder's id).
 */
public class FolderInfo extends ItemInfo {
    public ArrayList contents = new ArrayList();
    public boolean hasCustomIcon;
    public Bitmap customIcon;
    public boolean usesPreview = true;

    public FolderInfo() {
        itemType = 2;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
    }

    public void remove(ShortcutInfo item) {
        contents.remove(item);
    }

    @Override
    public String toString() {
        return "FolderInfo(id=" + id + " title=" + title + " container=" + container + " screen=" + screenId + " cellX=" + cellX
                + " cellY=" + cellY + " items=" + contents.size() + ")";
    }
}
