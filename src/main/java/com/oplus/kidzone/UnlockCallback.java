/*
 * Result callback for a pattern unlock attempt, with one method for each outcome.
 */
package com.oplus.kidzone;

public interface UnlockCallback {
    void onFailure();

    void onSuccess();
}
