/*
 * Maps the workspace's horizontal scroll to a wallpaper x offset between 0 and 1, driven by
 * Choreographer frames. updateTargetOffset computes the target on the workspace's wallpaperOffset
 * helper and applies one step at once. requestFrame then posts this callback, so each doFrame
 * advances the 250 ms easing until the offset reaches the target. The animating flag marks a
 * pending frame. updateOffset lowers it before each step and raises it again, with a new post,
 * while the offset is still short of the target.
 */
package com.oplus.launcher;

import android.util.Log;
import android.view.Choreographer;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class WallpaperScrollFrameCallback implements Choreographer.FrameCallback {

    final Workspace workspace;
    /**
     * The content-page count from the last target update. While it is 0, a count change starts no
     * easing.
     */
    int lastPageCount;
    /**
     * Starts at 0.5, the wallpaper's middle.
     */
    float currentOffset;
    /**
     * True while an easing from animStartOffset is running.
     */
    boolean decelerating;
    float animStartOffset;
    long animStartTime;
    /**
     * True while a frame callback has been posted but not yet handled.
     */
    boolean animating;
    Interpolator interpolator;
    float targetOffset;
    Choreographer choreographer;
    private final int animDuration;
    private final int minPagesForWrap;

    public WallpaperScrollFrameCallback(Workspace workspace2) {
        this.workspace = workspace2;
        this.targetOffset = 0.0f;
        this.currentOffset = 0.5f;
        choreographer = Choreographer.getInstance();
        interpolator = new DecelerateInterpolator(1.5f);
        this.animDuration = 250;
        this.minPagesForWrap = 3;
    }

    public final void updateTargetOffset() {
    	float f2;
        // With zero or one page, the offset is 0.
        if (workspace.getChildCount() <= 1) {
            f2 = 0.0f;
        } else {
            int countExtraPagesLeft = countExtraPagesLeft();
            int endPage = workspace.leadingPageCount();
            int startPage = (workspace.getChildCount() - 1) - countExtraPagesLeft;
            // In LTR the endpoints swap, so startPage is the first content page and endPage is the
            // last. In RTL, start is the last page.
            if (!workspace.isRtl()) {
                int swap = endPage;
                endPage = startPage;
                startPage = swap;
            }
            int startScroll = workspace.getScrollForPage(startPage);
            int scrollRange = workspace.getScrollForPage(endPage) - startScroll;
            // A zero range would divide by zero, so the offset falls back to 0.
            if (scrollRange == 0) {
                f2 = 0.0f;
            } else {
                int rtlOffset;
                if (workspace.isRtl()) {
                    // In RTL, scroll is measured from the last child's left edge minus the
                    // viewport offset.
                    rtlOffset = workspace.getPageAt(workspace.getChildCount() - 1).getLeft() - workspace.getViewportOffsetX();
                } else {
                    rtlOffset = 0;
                }
                int scrollX = workspace.getScrollX();
                // countExtraPagesRight returns the number of content pages, not the number of
                // extra pages.
                int countExtraPagesRight = countExtraPagesRight();
                // Mirror the overscroll back into range while looping
                if (workspace.loopScrollEnabled && workspace.state != WorkspaceState.OVERVIEW) {
                    if (scrollX > scrollRange) {
                        // Example: a range of 3000, scrollX of 3300 and 3 pages give 3000 - 300*3
                        // = 2100.
                        scrollX = scrollRange - ((scrollX - scrollRange) * countExtraPagesRight);
                    } else if (scrollX < 0) {
                        // Example: a scrollX of -50 with 3 pages gives 150.
                        scrollX = -scrollX * countExtraPagesRight;
                    }
                }
                // The fraction of the range scrolled, clamped to [0,1].
                float min = Math.max(0.0f, Math.min(1.0f, ((float) (scrollX - startScroll - rtlOffset)) / scrollRange));
                int max = Math.max(3, countExtraPagesRight - 1);
                // In LTR, p is scaled by (n-1)/max(3, n-1). With 3 pages that is 2/3, so the far
                // right is reached only with 4 or more. In RTL the factor works out to 1.
                f2 = min * ((workspace.isRtl() ? max - countExtraPagesRight + 1 : 0) + countExtraPagesRight - 1) / max;
            }
        }
        WallpaperScrollFrameCallback from = workspace.wallpaperOffset;
        from.requestFrame();
        from.targetOffset = Math.max(0.0f, Math.min(f2, 1.0f));
        // A change in page count starts an easing from the current offset, unless lastPageCount is
        // still 0.
        if (from.countExtraPagesRight() != from.lastPageCount) {
            if (from.lastPageCount > 0) {
                from.decelerating = true;
                from.animStartOffset = from.currentOffset;
                from.animStartTime = System.currentTimeMillis();
            }
            from.lastPageCount = from.countExtraPagesRight();
        }
        // Force makes the step happen now instead of waiting for the posted frame.
        workspace.wallpaperOffset.updateOffset(true);
    }

    /**
     * Raises the flag that updateOffset checks and asks for the next frame, whose doFrame advances
     * the easing.
     */
    private void requestFrame() {
        // Posts only while the flag is down; updateOffset lowers it before stepping.
        if (!animating) {
            animating = true;
            choreographer.postFrameCallback(this);
        }
    }

    /**
     * Returns 1 only when at least 3 pages follow the leading ones and an extra empty page exists;
     * otherwise it returns 0.
     */
    private int countExtraPagesLeft() {
        return (workspace.getChildCount() - workspace.leadingPageCount() < 3 || !workspace.hasExtraEmptyPage()) ? 0 : 1;
    }
    
    /**
     * Example: 6 children, 1 leading page and an extra empty page give 4.
     */
    private int countExtraPagesRight() {
        return (workspace.getChildCount() - countExtraPagesLeft()) - workspace.leadingPageCount();
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // A frame does work only if a frame was requested.
        updateOffset(false);
    }

    /**
     * Advances the easing by one step and sends the offset to WallpaperManager if it moved.
     */
    private void updateOffset(boolean force) {
        if (animating || force) {
            float p = this.currentOffset;
            // Cleared first, so that requestFrame below can post the next frame.
            animating = false;
            if (this.decelerating) {
                long interval = System.currentTimeMillis() - animStartTime;
                // Example: 50 ms into the easing, 1-(0.8)^3 = 0.488 of the way from start to
                // target.
                float interpolationRatio = this.interpolator.getInterpolation(interval / 250.0f);
                this.currentOffset = this.animStartOffset + (this.targetOffset - this.animStartOffset) * interpolationRatio;
                
                // The easing stops on the first step at or after 250 ms.
                this.decelerating = interval < 250;
            } else {
                currentOffset = targetOffset;
            }
            // Asks for another frame while the offset is still short of the target.
            if (Math.abs(currentOffset - targetOffset) > 1e-07f) {
                requestFrame();
            }
            // Sends nothing unless the offset moved by more than 1e-7, a window token exists and
            // wallpaper scrolling is enabled.
            if (Math.abs(p - currentOffset) > 1e-07f && workspace.windowToken != null && workspace.wallpaperScrollEnabled) {
        			try {
        				workspace.wallpaperManager.setWallpaperOffsets(workspace.windowToken, workspace.wallpaperOffset.currentOffset, 0.5f);
            			workspace.wallpaperOffset.applyWallpaperSteps();
        			}catch(IllegalArgumentException e) {
        				// An IllegalArgumentException is logged, and this step is not sent.
        				Log.e("Launcher.Workspace", "Error updating wallpaper offset: " + e);
        			}
            }
        }
    }
    
    /**
     * Sets WallpaperManager's x step from Workspace.wallpaperOffsetStep and its y step to 1.
     */
    final void applyWallpaperSteps(){
    	workspace.wallpaperManager.setWallpaperOffsetSteps(Workspace.wallpaperOffsetStep(workspace), 1.0f);
    }
    
}
