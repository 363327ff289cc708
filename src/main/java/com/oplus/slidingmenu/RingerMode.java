package com.oplus.slidingmenu;

/**
 * The shortcut bar's ringer states, numbered from 1.
 */
final class RingerMode {
    static final int MUTE = 1;
    static final int SOUND = 2;

    static int[] values() {
        return new int[]{MUTE, SOUND};
    }
}
