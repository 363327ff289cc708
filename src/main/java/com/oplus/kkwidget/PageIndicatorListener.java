/*
 * Keeps the dot row of the picks header in step with the selected page; the scroll callbacks do
 * nothing.
 */
package com.oplus.kkwidget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.launcher.o.plus.R;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener{
	   final PicksFirstView firstView;
	   PageIndicatorListener(PicksFirstView firstView){
		   this.firstView = firstView;
	   }
	   public final void onPageScrollStateChanged(int state) {
       }
       public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
       }
       public final void onPageSelected(int position) {
           // Each child of indicatorPanel is cast to ImageView and taken as the dot for the page
           // with the same index, so the panel must hold only ImageViews; selecting page 1 of 3
           // marks the second dot current and the other two default.
           for (int i = 0; i < firstView.indicatorPanel.getChildCount(); i++) {
        	   ImageView img = (ImageView) firstView.indicatorPanel.getChildAt(i);
               if (i == position) {
                   img.setImageResource(R.drawable.ic_pageindicator_userguide_current);
               } else {
                   img.setImageResource(R.drawable.ic_pageindicator_userguide_default);
               }
           }
       }
}
