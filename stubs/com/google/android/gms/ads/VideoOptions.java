// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): video options of native ads.
package com.google.android.gms.ads;

/**
 * Whether a native ad's video starts muted.
 */
public final class VideoOptions {

    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
