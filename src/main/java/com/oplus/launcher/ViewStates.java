/*
 * Holds STATE_ACTIVE, the only value listed in STATE_VALUES.
 */
package com.oplus.launcher;

final class ViewStates {
    public static final int STATE_ACTIVE = 1;
    private static final int[] STATE_VALUES = new int[]{STATE_ACTIVE};

    protected ViewStates() {
    }
}
