package com.oplus.launcher.info;

import android.graphics.Bitmap;

import com.oplus.launcher.BaseItemInfo;

import java.util.Arrays;

public final class PackageItemInfo extends BaseItemInfo {
    public Bitmap icon;

    public String packageName;

    public boolean selected;

    /**
     * Lists the placement fields inherited from BaseItemInfo; icon, packageName and selected are left
     * out.
     */
    @Override
    public final String toString() {
        return "PackageItemInfo(title=" + title + " id=" + id + " type=" + itemType + " container=" + container + " screen=" + screenId + " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + " dropPos=" + Arrays.toString(dropPos) + " user=" + user + ")";
    }
}
