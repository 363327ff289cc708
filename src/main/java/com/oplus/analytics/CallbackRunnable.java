/*
 * Delivers a PreloadTask's resolved URL, possibly null, to that task's callback on the main
 * thread. A missing callback is skipped.
 */
package com.oplus.analytics;

final class CallbackRunnable implements Runnable {
    final PreloadTask task;
    final String result;

    CallbackRunnable(PreloadTask task, String result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        if (this.task.callback != null) {
            this.task.callback.onResult(this.result);
        }
    }
}
