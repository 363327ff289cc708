/*
 * Caches the icon view and label view of one list item.
 */
package com.oplus.launcher;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
    ImageView icon;//图标
    TextView label;
}
