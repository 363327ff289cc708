/*
 * Maps the workspace's horizontal scroll to a wallpaper x offset between 0 and 1 and sends it to
 * WallpaperManager, with y fixed at 0.5. When the number of content pages changes, the offset
 * eases toward the new target over 250 ms. One updateOffsets call computes the target, advances
 * the easing by one step from the wall clock and sends the result if it moved. Its animation
 * fields are read and written through the workspace's legacyWallpaperOffset helper. requestFrame
 * only raises a flag and schedules nothing, so an easing advances only as often as updateOffsets
 * is called.
 */
package com.oplus.launcher;

import android.os.Build;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class WallpaperOffsetHelper {

    final Workspace workspace;
    /**
     * The offset the easing moves toward, clamped to [0,1].
     */
    float targetOffset;
    /**
     * Starts at 0.5, the wallpaper's middle, until the first update.
     */
    float currentOffset;
    boolean frameRequested;
    /**
     * The content-page count seen at the last update. It is 0 before the first update, so the
     * first count recorded starts no easing.
     */
    int lastPageCount;
    /**
     * True while an easing from startOffset is in progress; it ends on the first update at or
     * after 250 ms.
     */
    boolean animating;
    float startOffset;
    long startTime;
    Interpolator interpolator;
    private final int animDuration;
    private final int minPagesForWrap;

    public WallpaperOffsetHelper(Workspace workspace) {
        this.workspace = workspace;
        this.animDuration = 250;
        this.minPagesForWrap = 3;
        this.currentOffset = 0.5f;
        this.targetOffset = 0.0f;
        this.interpolator = new DecelerateInterpolator(1.5f);
    }

    /**
     * Counts the content pages: all children minus the leading pages and minus a trailing empty
     * page if one is counted. For example, 7 children with 1 leading page and an extra empty page
     * give 5.
     */
    private int countRemainingPages() {
        return (this.workspace.getChildCount() - countExtraPages()) - this.workspace.leadingPageCount();
    }

    /**
     * Returns 1 only when at least 3 pages follow the leading ones and the workspace has an extra
     * empty page. Otherwise it returns 0, so a short workspace drops no page.
     */
    private int countExtraPages() {
        return (this.workspace.getChildCount() - this.workspace.leadingPageCount() < 3 || !this.workspace.hasExtraEmptyPage()) ? 0 : 1;
    }

    private void requestFrame() {
        if (!this.frameRequested) {
            this.frameRequested = true;
        }
    }

    public final void updateOffsets() {
        float p;
        // With zero or one page, the wallpaper sits at its left edge.
        if (this.workspace.getChildCount() <= 1) {
            p = 0.0f;
        } else {
            int countExtraPages = countExtraPages();
            int leadingPages = this.workspace.leadingPageCount();
            // Index of the last content page, which skips a trailing empty page.
            int lastPage = (this.workspace.getChildCount() - 1) - countExtraPages;
            // In RTL the range starts at the last content page and ends at the first, so the
            // endpoints swap.
            int startScroll = this.workspace.getScrollForPage(this.workspace.isRtl() ? lastPage : leadingPages);
            int scrollRange = this.workspace.getScrollForPage(this.workspace.isRtl() ? leadingPages : lastPage) - startScroll;
            // Equal start and end scroll positions would divide by zero, so the offset falls back
            // to 0.
            if (scrollRange == 0) {
                p = 0.0f;
            } else {
                // In RTL, scroll is measured from the last child's left edge minus the viewport
                // offset.
                int baseOffset = this.workspace.isRtl() ? this.workspace.getPageAt(this.workspace.getChildCount() - 1).getLeft() - this.workspace.getViewportOffsetX() : 0;
                int scrollX = this.workspace.getScrollX();
                int countRemainingPages = countRemainingPages();
                // Mirror the overscroll back into range while looping
                if (this.workspace.loopScrollEnabled && this.workspace.state != WorkspaceState.OVERVIEW) {
                    if (scrollX > scrollRange) {
                        // Example: a range of 3000, scrollX of 3200 and 4 pages give 3000 - 200*4
                        // = 2200.
                        scrollX = scrollRange - ((scrollX - scrollRange) * countRemainingPages);
                    } else if (scrollX < 0) {
                        // Example: a scrollX of -100 with 4 pages gives 400.
                        scrollX = -scrollX * countRemainingPages;
                    }
                }
                p = Math.max(0.0f, Math.min(1.0f, ((float) (scrollX - startScroll - baseOffset)) / scrollRange));
                // Scales p by (n-1)/max(3, n-1) in LTR, where n is the content-page count. With 2
                // pages that is 1/3, and with 4 or more it is 1. In RTL the multiplier reduces to
                // max/max, so p stays unchanged.
                int max = Math.max(3, countRemainingPages - 1);
                p = ((this.workspace.isRtl() ? (max - countRemainingPages) + 1 : 0) + (countRemainingPages - 1)) * p / max;
            }
        }
        this.workspace.legacyWallpaperOffset.requestFrame();
        this.workspace.legacyWallpaperOffset.targetOffset = Math.max(0.0f, Math.min(p, 1.0f));
        // A change in the content-page count starts an easing from the current offset, except
        // while lastPageCount is still 0.
        if (this.workspace.legacyWallpaperOffset.countRemainingPages() != this.workspace.legacyWallpaperOffset.lastPageCount) {
            if (this.workspace.legacyWallpaperOffset.lastPageCount > 0) {
                this.workspace.legacyWallpaperOffset.animating = true;
                this.workspace.legacyWallpaperOffset.startOffset = this.workspace.legacyWallpaperOffset.currentOffset;
                this.workspace.legacyWallpaperOffset.startTime = System.currentTimeMillis();
            }
            this.workspace.legacyWallpaperOffset.lastPageCount = this.workspace.legacyWallpaperOffset.countRemainingPages();
        }
        this.workspace.legacyWallpaperOffset.frameRequested = false;
        // Kept so the offset is sent only if this update moved it.
        float previousOffset = this.workspace.legacyWallpaperOffset.currentOffset;
        if (this.workspace.legacyWallpaperOffset.animating) {
            long interval = System.currentTimeMillis() - this.workspace.legacyWallpaperOffset.startTime;
            // Progress is the elapsed time divided by 250. At 100 ms, the 1.5-factor curve gives
            // 1-(0.6)^3 = 0.784 of the way from start to target.
            float interpolationRatio = this.workspace.legacyWallpaperOffset.interpolator.getInterpolation(interval / 250.0f);
            p = this.workspace.legacyWallpaperOffset.startOffset;
            this.workspace.legacyWallpaperOffset.currentOffset = interpolationRatio * (this.workspace.legacyWallpaperOffset.targetOffset - this.workspace.legacyWallpaperOffset.startOffset) + p;
            
            this.workspace.legacyWallpaperOffset.animating = interval < 250L;
        } else {
            this.workspace.legacyWallpaperOffset.currentOffset = this.workspace.legacyWallpaperOffset.targetOffset;
        }
        // While still short of the target, the frame flag is raised again.
        if (Math.abs(this.workspace.legacyWallpaperOffset.currentOffset - this.workspace.legacyWallpaperOffset.targetOffset) > 1e-07f) {
            this.workspace.legacyWallpaperOffset.requestFrame();
        }
        // Nothing is sent unless the offset moved by more than 1e-7, the workspace has a window
        // token and wallpaper scrolling is enabled.
        if (!(Math.abs(previousOffset - this.workspace.legacyWallpaperOffset.currentOffset) > 1e-07f) || this.workspace.legacyWallpaperOffset.workspace.windowToken == null || !this.workspace.legacyWallpaperOffset.workspace.wallpaperScrollEnabled) {
            return;
        }
        Workspace owner = this.workspace.legacyWallpaperOffset.workspace;
        try {
            // From Jelly Bean on, it sends the current offset held by the workspace's
            // wallpaperOffset helper and applies that helper's steps. Below Jelly Bean, it sends
            // this legacy helper's value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                owner.wallpaperManager.setWallpaperOffsets(owner.windowToken, owner.wallpaperOffset.currentOffset, 0.5f);
                owner.wallpaperOffset.applyWallpaperSteps();
            } else {
                owner.wallpaperManager.setWallpaperOffsets(owner.windowToken, owner.legacyWallpaperOffset.currentOffset, 0.5f);
                WallpaperOffsetHelper legacyOffset = owner.legacyWallpaperOffset;
                // The x step comes from Workspace.wallpaperOffsetStep, and the y step is 1.
                legacyOffset.workspace.wallpaperManager.setWallpaperOffsetSteps(Workspace.wallpaperOffsetStep(legacyOffset.workspace), 1.0f);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is logged, and this update's offset is dropped.
            Log.e("Launcher.Workspace", "Error updating wallpaper offset: " + e);
        }
    }
}
