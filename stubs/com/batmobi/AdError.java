// Stand-in for the BatMobi ad SDK (com.batmobi): a load error.
package com.batmobi;

/**
 * Why a load gave no ad.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
