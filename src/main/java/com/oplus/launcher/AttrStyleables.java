package com.oplus.launcher;

import com.launcher.o.plus.R;

/**
 * Attribute sets of the launcher's own preferences.
 */
public final class AttrStyleables {
    /**
     * CardPreferenceBorder: [0] whether the top edge shows, [1] whether the bottom edge shows.
     */
    public static final int[] CardPreferenceBorder = R.styleable.CardPreferenceBorder;

    private AttrStyleables() {
    }
}
