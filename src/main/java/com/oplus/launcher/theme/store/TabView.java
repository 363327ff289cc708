/*
 * Base view for a store tab. Its hooks for init, show, hide, package name, refresh and activity
 * results are all empty, so a subclass such as ThemeInstalledView overrides only the ones it
 * needs, and calling an unoverridden hook does nothing.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onInit(Bundle savedState) {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    public void setPackageName(String pkg) {
    }

    /**
     * onlyShowBuildIn is handed to the subclass; ThemeInstalledView uses it to choose the cached
     * theme config.
     */
    public void refresh(boolean onlyShowBuildIn) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
