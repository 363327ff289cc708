package com.oplus.slidingmenu.lib.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.slidingmenu.lib.SlidingMenu;

/**
 * A support FragmentActivity whose window holds a SlidingMenu: the activity's content view goes
 * above it and setBehindContentView's view behind. Back closes an open menu.
 */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        // In the window from the start, so the menu's views can be found (and given fragments)
        // before the content is set.
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        slidingMenu.setContent(view, params);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
