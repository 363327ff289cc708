package com.oplus.sidebar;

import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.sidebar.ui.ShowHideCallback;
import com.oplus.sidebar.ui.SidebarHandle;
import com.oplus.sidebar.ui.SidebarWindow;
import com.oplus.slidingmenu.BaseContainer;

/**
 * Owns the sidebar over other apps: the edge handle window and the sidebar window it opens. The
 * service that holds it turns broadcasts and preference changes into these calls.
 */
public final class SidebarOverlayManager implements SidebarCallback, ShowHideCallback {
    private Context context;
    private SidebarSettings settings;
    private SidebarWindow sidebarWindow;
    private SidebarHandle handle;
    /** From show() until the window has been removed again. */
    private boolean showing;

    public SidebarOverlayManager(Context context) {
        this.context = context;
        settings = SidebarSettings.getInstance(context);
        handle = new SidebarHandle(context);
        sidebarWindow = new SidebarWindow(context);
        sidebarWindow.setCallback(this);
    }

    public final void show() {
        showing = true;
        sidebarWindow.show();
    }

    public final void hide() {
        sidebarWindow.hide();
    }

    public final boolean isShowing() {
        return showing;
    }

    public final SidebarHandle getHandle() {
        return handle;
    }

    /**
     * The settings have been read again; a null key is the first call after the service started.
     * The handle follows the enable switch and is moved to its new place; the first time the
     * handle appears the tip that explains it is shown once.
     */
    public final void onPreferenceChanged(String key) {
        if (settings.handleEnabled) {
            handle.show();
            if (key == null && !SettingsPrefs.isEnabled(context, "pref_everywhere_handle_tip_shown")) {
                Intent tip = new Intent(context, SidebarEverywhereHandleOnclickDialog.class);
                tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tip);
            }
        } else {
            handle.hide();
        }
        sidebarWindow.updateLayout();
    }

    /**
     * The screen has turned or changed size: the handle and the window are placed again.
     */
    public final void refreshLayout() {
        if (handle.isShown()) {
            handle.show();
        }
        sidebarWindow.updateLayout();
    }

    /**
     * Removes both windows and lets the panels go (their receivers and observers, the torch's
     * camera); the service is letting the sidebar go.
     */
    public final void release() {
        handle.hide();
        sidebarWindow.hide();
        if (sidebarWindow.listView != null) {
            for (Object container : sidebarWindow.listView.containers) {
                ((BaseContainer) container).onInit();
            }
        }
    }

    @Override
    public final ShowHideCallback getStateListener() {
        return this;
    }

    @Override
    public final void requestHide() {
        hide();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
        showing = false;
    }
}
