/*
 * Sidebar page that hosts a ShortcutBarView as the single page of a ViewPager. A right-arrow view
 * gets a click listener, and the pager gets a page-change listener; both listeners receive this
 * container, and the page listener also receives the arrow. onInit unregisters the shortcut bar's
 * receivers.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.launcher.o.plus.R;

import java.util.ArrayList;

public class ShortcutContainerView extends BaseContainer {

    private Context context;
    private Handler handler;
    ShortcutBarView shortcutAdapter;
    private ArrayList pagerViews;
    ViewPager viewPager;

    public ShortcutContainerView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        initViews(context);
    }

    public ShortcutContainerView(Context context, AttributeSet attributeset) {
        // Here handler stays null and is passed on as null to ShortcutBarView.
        super(context, attributeset);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slidingmenu_viewpager, this);
        viewPager = (ViewPager) findViewById(R.id.shortcut_viewpager);
        View rightArrowView = findViewById(R.id.shortcut_right_arrow);
        rightArrowView.setOnClickListener(new PagerToggleClickListener(this));
        
        if (pagerViews == null) {
            pagerViews = new ArrayList();
        }
        pagerViews.clear();
        shortcutAdapter = new ShortcutBarView(this.context, handler);
        // pagerViews is replaced by a fresh list, so the pager holds only the shortcut bar.
        pagerViews = new ArrayList();
        pagerViews.add(shortcutAdapter);

        SidebarPagerAdapter pagerAdapter = new SidebarPagerAdapter(pagerViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PagerSelectionListener(this, rightArrowView));
    }

    @Override
    public final void onInit() {
    	// shortcutAdapter is set in initViews, which both constructors call, so it is not null
    	// here.
    	shortcutAdapter.unregisterReceivers();
    }
}
