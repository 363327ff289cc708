/*
 * Removes the ad view from the launcher's drag layer when a touch lands outside the given layout's
 * hit rectangle.
 */
package com.oplus.launcher;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.charging.views.FacebookAdRecommendView;

final class FacebookAdOutsideTouchListener implements View.OnTouchListener {
    final RecentFacebookAdLoader owner;
    final LinearLayout layout;
    final FacebookAdRecommendView adView;

    FacebookAdOutsideTouchListener(RecentFacebookAdLoader owner2, LinearLayout linearLayout, FacebookAdRecommendView recommendView) {
        this.owner = owner2;
        this.layout = linearLayout;
        this.adView = recommendView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        Rect rect = new Rect();
        // The hit rectangle is in the layout's parent coordinates. For a layout at
        // (100,200)-(500,600), a touch at (300,400) keeps the ad and a touch at (50,400) removes
        // it.
        this.layout.getHitRect(rect);
        if (!rect.contains(touchX, touchY)) {
            this.owner.pagedView.launcher.getDragLayer().removeView(this.adView);
        }
        // Returning true consumes every event, including touches inside the layout.
        return true;
    }
}
