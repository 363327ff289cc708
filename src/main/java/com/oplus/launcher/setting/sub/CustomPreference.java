/*
 * A preference whose widget frame can host any view, sized as a square preview. onBindView stores
 * the bound row view, and setWidgetView acts only once that has happened, replacing whatever the
 * frame held. getView also notifies an optional PreviewCallback each time it produces a row view.
 */
package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.o.plus.R;

public class CustomPreference extends Preference {
    private PreviewCallback callback;
    private View boundView;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing before the first bind or when the bound row has no widget_frame. Otherwise the
     * frame is made visible and the view is added as a square whose side is
     * icon_list_preference_preview_width.
     */
    public final void setWidgetView(View view) {
        if (this.boundView != null) {
            ViewGroup widgetFrame =
                (ViewGroup) this.boundView.findViewById(android.R.id.widget_frame);
            if (widgetFrame != null) {
                widgetFrame.setVisibility(View.VISIBLE);
                int previewWidth = getContext().getResources().
                        getDimensionPixelOffset(R.dimen.icon_list_preference_preview_width);
                android.view.ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(previewWidth, previewWidth);
                // All existing children are removed, so repeated calls leave only the newest view
                // in the frame.
                int lastIndex = widgetFrame.getChildCount();
                if (lastIndex > 0) {
                    widgetFrame.removeViews(0, lastIndex);
                }
                widgetFrame.addView(view, layoutParams);
            }
        }
    }

    public final void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        if (this.callback != null) {
            // The boolean that canShow returns is not used here.
            this.callback.canShow();
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        // We need the view to bind widget frame view.
        boundView = view;
        super.onBindView(view);
    }
}
