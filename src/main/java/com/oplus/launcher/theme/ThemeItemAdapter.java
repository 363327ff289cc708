/*
 * Renders each ThemeItem as an icon-and-label row using the picker's inflater, which
 * IconThemePicker.show() sets before it creates this adapter.
 */
package com.oplus.launcher.theme;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.List;

final class ThemeItemAdapter extends ArrayAdapter {
    final IconThemePicker outer;
    private int layoutRes = R.layout.icon_text_item;

    public ThemeItemAdapter(IconThemePicker themePicker, Context context, List items) {
        super(context, R.layout.icon_text_item, items);
        this.outer = themePicker;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Reused rows skip inflation, while new rows are inflated without a parent.
            v = this.outer.inflater.inflate(this.layoutRes, null, false);
        }
        ThemeItem item = (ThemeItem) getItem(position);
        ((TextView) v.findViewById(R.id.text)).setText(item.getLabel());

        ImageView iv = (ImageView) v.findViewById(R.id.icon);
        // Clearing first keeps a reused row from showing the previous entry's icon when this
        // entry's icon cannot be shown.
        iv.setImageDrawable(null);
        try {
            BitmapDrawable drawable = (BitmapDrawable) item.getIcon();
            if (!drawable.getBitmap().isRecycled()) {
                iv.setImageDrawable(item.getIcon());
            } else {
                // Dropping a recycled bitmap makes later calls find a null icon, which the catch
                // below turns into an empty image.
                item.clearIcon();
            }
        } catch (Exception e) {
            // icon missing or not a bitmap: leave the image empty
        }
        return v;
    }
}
