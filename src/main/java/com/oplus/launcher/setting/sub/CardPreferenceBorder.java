/*
 * A non-interactive preference that draws a card border from the preference_card_border layout.
 * Two styled boolean attributes, both defaulting to true, decide whether its top and bottom views
 * are shown.
 */
package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.o.plus.R;
import com.oplus.launcher.AttrStyleables;

public class CardPreferenceBorder extends Preference {
    private boolean topVisible;
    private boolean bottomVisible;

    public CardPreferenceBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, AttrStyleables.CardPreferenceBorder);
        topVisible = arr.getBoolean(0, true);// TOP
        bottomVisible = arr.getBoolean(1, true);// BOTTOM
        arr.recycle();

        setLayoutResource(R.layout.preference_card_border);
        // Disabled and unselectable, so the border row takes no clicks or selection in the list.
        setEnabled(false);
        setSelectable(false);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        // Hidden edges use INVISIBLE rather than GONE, so they keep their space and the row height
        // does not change.
        view.findViewById(R.id.top).setVisibility(topVisible ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.bottom).setVisibility(bottomVisible ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
