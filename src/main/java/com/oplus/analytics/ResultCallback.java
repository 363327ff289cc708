/*
 * Single-method callback that receives a result string, which may be null.
 */
package com.oplus.analytics;

public interface ResultCallback {
    void onResult(String str);
}
