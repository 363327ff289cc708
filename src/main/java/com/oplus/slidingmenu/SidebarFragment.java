package com.oplus.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;

/**
 * The sidebar inside the launcher: the panels of the sidebar (shortcuts, popular apps, recent
 * apps, memory, KK tools, favourite apps, settings) in a list, in the sliding menu's frame. A
 * panel's message 4097 closes the menu.
 */
public class SidebarFragment extends Fragment {
    Context context;
    ArrayList containers = new ArrayList();
    FavoriteAppContainerView favoriteContainer;
    private CleanupToolView cleanupView;
    private ListView listView;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        handler = new SidebarMenuHandler(this);
        boolean fullScreen = TextUtils.equals(SettingsPrefs.getSidebarDisplayMode(context), "full screen");
        containers.clear();
        favoriteContainer = new FavoriteAppContainerView(context, handler, fullScreen);
        cleanupView = new CleanupToolView(context);
        containers.add(new ShortcutContainerView(context, handler));
        containers.add(new PopularAppView(context, handler));
        containers.add(new RecentAppsContainerView(context, handler, fullScreen));
        containers.add(cleanupView);
        KKtoolsContainerView kkTools = new KKtoolsContainerView(context, null);
        kkTools.handler = handler;
        containers.add(kkTools);
        containers.add(favoriteContainer);
        containers.add(new SidebarSettingsContainerView(context, handler, fullScreen));
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(new ContainerListAdapter(this));
        return listView;
    }

    /** The menu has opened: every panel loads what it shows. */
    public final void show() {
        for (int i = 0; i < containers.size(); i++) {
            ((BaseContainer) containers.get(i)).onShow();
        }
    }

    /** The menu has closed: the panels stop their loading. */
    public final void hide() {
        for (int i = 0; i < containers.size(); i++) {
            ((BaseContainer) containers.get(i)).onHide();
        }
    }

    /**
     * The memory panel's side padding follows the sidebar's style; setting the same padding again
     * lays nothing out anew.
     */
    public final void refreshLayout() {
        if (cleanupView == null) {
            return;
        }
        boolean fullScreen = TextUtils.equals(SettingsPrefs.getSidebarDisplayMode(context), "full screen");
        cleanupView.setPadding(
                getResources().getDimensionPixelOffset(fullScreen ? R.dimen.sidebar_clean_padding_left : R.dimen.sidebar_clean_padding_left_not_full_screen),
                getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top),
                getResources().getDimensionPixelOffset(fullScreen ? R.dimen.sidebar_clean_padding_right : R.dimen.sidebar_clean_padding_right_not_full_screen),
                getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
    }

    /** Closes the sliding menu that holds this sidebar. */
    final void closeMenu() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getSlidingMenu().showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The panels' receivers and the torch's camera go with the view.
        for (int i = 0; i < containers.size(); i++) {
            ((BaseContainer) containers.get(i)).onInit();
        }
    }
}
