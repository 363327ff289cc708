package com.oplus.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An item of the launcher database: its row id, where it sits (container, screen, cell and span)
 * and its title. Containers: -100 desktop, -101 dock, -200 drawer, or a folder's id.
 */
public class BaseItemInfo {
    public static final int NO_ID = -1;

    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screenId = -1;
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public Object user;
    public double[] dropPos;

    public Intent getIntent() {
        return null;
    }

    /**
     * Reloads what the item shows (its icon and title); plain items have nothing to reload.
     */
    public void refresh() {
    }

    /**
     * PNG bytes of the bitmap for the icon column, or null when it can't be written.
     */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Item(id=" + id + " type=" + itemType + " container=" + container + " screen=" + screenId + " cellX=" + cellX
                + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + ")";
    }
}
