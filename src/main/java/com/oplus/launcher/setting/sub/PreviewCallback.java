/*
 * Notified by CustomPreference each time its getView produces a row view.
 */
package com.oplus.launcher.setting.sub;

public interface PreviewCallback {
    boolean canShow();
}
