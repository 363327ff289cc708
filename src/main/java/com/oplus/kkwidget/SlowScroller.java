/*
 * A Scroller that runs every scroll over a fixed 1000 ms, whatever duration a caller asks for, and
 * that is built with its owning PicksFirstView.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.widget.Scroller;

public final class SlowScroller extends Scroller{

	private int duration;
	   final PicksFirstView owner;
	   public SlowScroller(PicksFirstView owner, Context context) {
           super(context, null);
           duration = 1000;
		   this.owner = owner;
       }
       /**
        * Scrolls started without a duration also use the fixed one.
        */
       public final void startScroll(int startX, int startY, int dx, int dy) {
           super.startScroll(startX, startY, dx, dy, duration);
       }
       // the requested duration is ignored in favour of the fixed one
       public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
           super.startScroll(startX, startY, dx, dy, this.duration);
       }
}
