package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The edit mode's tabs below the shrunk pages: apps, widgets, wallpapers and settings, all shown
 * by one EditModePagedView that switches its content with the tab.
 */
public class EditModeTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private static final String[] TAGS = {"APPLICATIONS", "WIDGETS", "WALLPAPERS", "SETTINGS"};
    private static final int[] TYPES = {ContentType.APPLICATIONS, ContentType.WIDGETS, ContentType.WALLPAPERS,
            ContentType.SETTINGS};
    private static final int[] LABELS = {R.string.drawer_edit_mode_tab_apps, R.string.drawer_edit_mode_tab_widgets,
            R.string.drawer_edit_mode_tab_wallpapers, R.string.drawer_edit_mode_tab_settings};

    /** The content that is laid out again once the tabs are built. */
    View contentView;
    /** The tab strip, shown once the tabs are laid out. */
    View indicator;
    /** The view of the current tab. */
    View currentView;
    private EditModePagedView pagedView;
    private TabWidget tabWidget;
    private boolean tabsBuilt;

    public EditModeTabHost(Context context) {
        this(context, null);
    }

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.drawer_edit_mode_tab_host, this, true);
        setup();
        pagedView = (EditModePagedView) findViewById(R.id.edit_mode_paged_view);
        contentView = getTabContentView();
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        indicator = tabWidget;
    }

    /**
     * Hands the launcher to the pager, gives it the apps to offer, and builds the tabs on the
     * pager's first tab.
     */
    public void attachLauncher(Launcher launcher, DragController dragController) {
        pagedView.unregisterWidgetReceiver();
        pagedView.attachLauncher(launcher, dragController);
        ArrayList apps = new ArrayList();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        if (model != null && model.allAppsList != null && model.allAppsList.data != null) {
            apps.addAll(model.allAppsList.data);
        }
        Collections.sort(apps, new AppInfoNameComparator(Collator.getInstance()));
        pagedView.populateAppsList(apps);
        if (!tabsBuilt) {
            tabsBuilt = true;
            int firstType = pagedView.contentType;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TabContentProvider factory = new TabContentProvider(this, pagedView);
            for (int i = 0; i < TAGS.length; i++) {
                TextView tab = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabWidget, false);
                tab.setText(LABELS[i]);
                addTab(newTabSpec(TAGS[i]).setIndicator(tab).setContent(factory));
            }
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i] == firstType) {
                    setCurrentTab(i);
                }
            }
            setOnTabChangedListener(this);
            post(new TabRefreshRunnable(this));
        }
        currentView = getCurrentView();
    }

    @Override
    public void onTabChanged(String tabId) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tabId)) {
                pagedView.setContentType(TYPES[i]);
            }
        }
        currentView = getCurrentView();
        // The new tab's indicator flashes, and its content fades in with it.
        Animation flash = new AlphaAnimation(0.5f, 1.0f);
        flash.setDuration(200);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(200);
        flash.setAnimationListener(new TabAnimationListener(this, fadeIn));
        View tab = getCurrentTabView();
        if (tab != null) {
            tab.startAnimation(flash);
        }
    }
}
