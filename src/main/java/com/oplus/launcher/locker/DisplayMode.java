/*
 * The three ways the pattern view can show a pattern; UnlockPatternListener sets Wrong after a
 * mismatch.
 */
package com.oplus.launcher.locker;

public enum DisplayMode {
    Correct,
    Animate,
    Wrong
}
