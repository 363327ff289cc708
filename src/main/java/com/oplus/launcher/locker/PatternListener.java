/*
 * Callbacks for a pattern gesture that starts, is cleared, or finishes with its list of cells.
 */
package com.oplus.launcher.locker;

import java.util.List;

public interface PatternListener {
    void onPatternCleared();

    void onPatternDetected(List<Cell> list);

    void onPatternStart();
}
