package com.oplus.slidingmenu;

/**
 * The shortcut bar's brightness steps, numbered from 1 in the order the tile cycles them.
 */
final class BrightnessLevel {
    static final int LOW = 1;
    static final int MIDDLE = 2;
    static final int HIGH = 3;
    static final int AUTO = 4;

    static int[] values() {
        return new int[]{LOW, MIDDLE, HIGH, AUTO};
    }
}
