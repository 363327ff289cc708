/*
 * Builds a launcher widget view that shows one fixed preview image and holds a target component
 * chosen by widget id. The constructor inflates the layout into the view itself, picks the image
 * and component in a switch, and gives click handling to a ShortcutClickListener built from this
 * view and the context.
 */
package com.oplus.kkwidget;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.CustomWidgetView;

public final class AppCustomWidget extends CustomWidgetView {

    public AppCustomWidget(Context context, int widgetId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.appcustom_widget, this);
        
        View view = findViewById(R.id.app_custom);
        
        ImageView imageView = (ImageView)view.findViewById(R.id.app_custom_img);
        
        // Only id 8086 sets an image and a component; any other id leaves mComp null and the image
        // as the layout defines it.
        switch(widgetId) {
            case 8086:{
                imageView.setImageResource(R.drawable.widget_preview_super_widget);
                mComp = new ComponentName("com.oplus.superwidget", "com.oplus.superwidget.receiver.AppWidget_4X1");
                
            }break;
            default:{
                mComp = null;
            }break;
        }
        view.setOnClickListener(new ShortcutClickListener(this, context));
    }
    
    ComponentName mComp = null;
    
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
