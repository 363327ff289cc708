/*
 * Converts between a pattern and a compact string holding one byte per cell, indexed across a grid
 * three columns wide; the static stealth and tactile flags are only read here.
 */
package com.oplus.launcher.locker;

import java.util.ArrayList;
import java.util.List;

public final class PatternUtils {
    private static boolean stealthEnabled;
    private static boolean tactileEnabled;

    public static boolean isStealthEnabled() {
        return stealthEnabled;
    }

    public static boolean isTactileEnabled() {
        return tactileEnabled;
    }

    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            // A null pattern gives an empty string, which stringToPattern turns back into an empty
            // list.
            return "";
        }
        int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            Cell cell = (Cell) pattern.get(i);
            // Row 2, column 1 becomes 2*3+1 = 7, so a 3x3 grid uses the values 0 to 8.
            res[i] = (byte) ((cell.row * 3) + cell.column);
        }
        return new String(res);
    }

    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<>();
        for (byte b : string.getBytes()) {
            // Reverses the encoding: byte 7 gives row 7/3 = 2 and column 7%3 = 1.
            result.add(Cell.of(b / 3, b % 3));
        }
        return result;
    }
}
