/*
 * Animates the attacher's zoom from a start scale to an end scale around a fixed pivot, one frame
 * per run. Each run maps elapsed time over animationDuration, clamped to 1, through the shared
 * interpolator. It then reposts itself on the next animation frame until the interpolation reaches
 * 1, and it stops without reposting when there is no image view.
 */
package com.oplus.photoview;

import android.widget.ImageView;

final class ScaleAnimationRunnable implements Runnable {
    final PhotoAttacher attacher;
    private final float pivotX;
    private final float pivotY;
    private final long startTime;
    private final float startScale;
    private final float endScale;

    public ScaleAnimationRunnable(PhotoAttacher photoAttacher, float scaleBefore, float scaleAfter, float pivotX, float pivotY) {
        this.attacher = photoAttacher;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.startTime = System.currentTimeMillis();
        this.startScale = scaleBefore;
        this.endScale = scaleAfter;
    }

    public final void run() {
        ImageView imageView = this.attacher.getImageView();
        if (imageView != null) {
            float min = Math.min(1.0f, (((float) (System.currentTimeMillis() - this.startTime)) * 1.0f) / ((float) this.attacher.animationDuration));
            float interpolation = PhotoAttacher.interpolator.getInterpolation(min);
            float start = this.startScale;
            // postScale multiplies, so the target is divided by the current scale to get a
            // relative step. For example, going from 1 to 3 at half progress targets 2, and at a
            // current scale of 1.5 the step is about 1.333.
            float deltaScale = (start + ((this.endScale - start) * interpolation)) / this.attacher.getScale();
            this.attacher.suppMatrix.postScale(deltaScale, deltaScale, this.pivotX, this.pivotY);
            this.attacher.invalidateImage();
            if (interpolation < 1.0f) {
                AnimationCompat.postOnAnimation(imageView, this);
            }
        }
    }
}
