package com.oplus.launcher.data;

/**
 * A step of a font scan as the scan dialogs show it: the package being scanned (message 1), the
 * fonts found so far (2), and at the end (3) whether the fonts differ from those found before.
 */
public class FontScanResult {
    public CharSequence packageName;
    public int fontCount;
    public boolean fontsChanged;
}
