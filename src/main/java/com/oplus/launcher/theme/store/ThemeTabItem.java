/*
 * A single tab cell that inflates a label and an underline image, shows its title and returns the
 * id given at construction from getId. setSelected recolours both parts: the label takes the
 * primary color when selected and a fixed grey otherwise, and the underline drawable is tinted
 * with a multiply filter.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

public class ThemeTabItem extends FrameLayout {
    private String title;
    private int tabId;

    private Context context;
    private TextView label;
    private ImageView indicator;

    public ThemeTabItem(Context context, int id, String title) {
        super(context);
        this.context = context;
        this.tabId = id;
        this.title = title;
        initView();
    }

    /**
     * Views built from layout attributes keep tabId 0 and a null title, so their label starts
     * empty.
     */
    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.theme_tab_item, this, true);
        label = findViewById(R.id.textview);
        label.setText(title);
        indicator = findViewById(R.id.imageview);
    }

    /**
     * Clears any earlier filter before applying the new one. The image view must already have a
     * background drawable.
     */
    private static void tintBackground(ImageView imageView, int color) {
        Drawable background = imageView.getBackground();
        background.clearColorFilter();
        background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Returns the tab id passed to the constructor, regardless of any id set with setId.
     */
    @Override
    public int getId() {
        return tabId;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            int color = getResources().getColor(R.color.colorPrimary);
            label.setTextColor(color);
            indicator.setBackgroundResource(R.drawable.tab_item_line);
            tintBackground(indicator, color);
        } else {
            label.setTextColor(0xFF9A9A9A);
            indicator.setBackgroundResource(R.drawable.tab_item_line);
            tintBackground(indicator, 0xFFD7D7D7);
        }
    }
}
