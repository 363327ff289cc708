/*
 * Sidebar page holding the settings icon, whose click goes to SettingsClickListener. Both
 * constructors inflate the same layout; only the handler constructor sets fullScreen and the
 * handler, so a view built from XML always gets the narrower margin and a null handler, which
 * SettingsClickListener then skips.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;

public class SidebarSettingsContainerView extends BaseContainer {

    Handler handler;
    Context context;
    /**
     * Read by initView, so a constructor must set it before calling initView, as the handler
     * constructor does.
     */
    private boolean fullScreen = false;

    public SidebarSettingsContainerView(Context context, Handler handler, boolean fullScreen) {
        super(context);
        this.handler = handler;
        this.fullScreen = fullScreen;
        initView(context);
    }

    public SidebarSettingsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Stores the context here because the XML constructor never sets it elsewhere, then inflates
     * the settings layout into this view.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.sidebar_settings_viewpager, this);
        // When not full screen, only the left padding is replaced by the not-full-screen margin;
        // top, right and bottom keep their values.
        if (!fullScreen) {
            if (contentView != null) {
                View settingLayout = contentView.findViewById(R.id.sidebar_setting_layout);
                if (settingLayout != null) {
                    settingLayout.setPadding((int) this.context.getResources().getDimension(R.dimen.sidebar_menu_margin_not_full_screen),
                            settingLayout.getPaddingTop(), settingLayout.getPaddingRight(), settingLayout.getPaddingBottom());
                }
            }
        }
        // The layout must contain sidebar_setting_img, or setting its listener throws a
        // NullPointerException.
        ImageView settingImage = (ImageView) findViewById(R.id.sidebar_setting_img);
        settingImage.setOnClickListener(new SettingsClickListener(this, context));
    }
}
