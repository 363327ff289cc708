/*
 * Caches one grid row's label and four app cells for view recycling.
 */
package com.oplus.launcher;

import android.widget.TextView;

final class AppRowHolder {
    BubbleTextView app0;
    BubbleTextView app1;
    BubbleTextView app2;
    BubbleTextView app3;
    TextView label;

    AppRowHolder() {
	}
}
