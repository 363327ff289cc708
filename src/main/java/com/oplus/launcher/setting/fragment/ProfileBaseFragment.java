/*
 * Base settings fragment that, on creation, records whether the premium purchase is present, keeps
 * the application context in mContext and obtains a device profile. The profile comes from the
 * running launcher's info when that exists; otherwise it is built from the default display's size
 * and metrics. Subclasses use these protected fields and get a list divider height of 1 pixel,
 * which is applied both when the view is created and again on resume. Pause and resume are
 * reported to the activity tracker.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.analytics.agent.ActivityTracker;
import com.oplus.launcher.DeviceProfile;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherInfo;
import com.oplus.launcher.util.LauncherUtils;

public class ProfileBaseFragment extends PlainPreferenceFragment {
    /**
     * True when the purchase check in onCreate succeeds, and false until onCreate runs.
     */
    protected boolean isCharge = false;
    /**
     * Device profile for subclasses; it is null until onCreate sets it.
     */
    protected DeviceProfile mProfile = null;

    /**
     * Builds a profile from the default display when there is no launcher info. The min and max
     * points are fixed, so Math.min(1, 1) passes 1 and Math.min(1000, 1000) passes 1000 on every
     * call, while the real size and the metric size come from the display.
     */
    private DeviceProfile initDeviceProfile(LauncherAppState launcherAppState) {
        Point minSize = new Point();
        Point maxSize = new Point();
        Point realSize = new Point();
        minSize.x = 1;
        minSize.y = 1;
        maxSize.x = 1000;
        maxSize.y = 1000;
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        // getRealSize needs API 17; older systems fall back to getSize, which leaves out system
        // decorations such as the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(realSize);
        } else {
            defaultDisplay.getSize(realSize);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // mContext must already be set here, because it is passed to the profile factory.
        return launcherAppState.createDeviceProfile(mContext, Math.min(minSize.x, minSize.y),
                Math.min(maxSize.x, maxSize.y),
                realSize.x, realSize.y, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isCharge = LauncherUtils.isPurchased(getActivity(), "com.launcher.nicelauncher.prime",
                "com.launcher.nicelauncher.PREMIUN_KEY");
        LauncherAppState launcherAppState = LauncherAppState.getInstance();
        LauncherInfo launcherInfo = launcherAppState.getLauncherInfo();
        // Assigned before initDeviceProfile runs, because that method reads mContext.
        mContext = getActivity().getApplicationContext();
        if (launcherInfo != null) {
            this.mProfile = launcherInfo.getDeviceProfile();
        } else {
            this.mProfile = initDeviceProfile(launcherAppState);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The superclass may return no view, and the layout may have no view with the standard
        // list id, so both are checked for null.
        if (view != null) {
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            if (listView != null) {
                listView.setDividerHeight(1);
            }
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.onPause(getActivity());
    }

    public void onResume() {
        super.onResume();
        ActivityTracker.onResume(getActivity());
        // The divider height is applied again here, as in onCreateView, once the fragment's view
        // exists.
        View view = getView();
        if (view != null) {
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            if (listView != null) {
                listView.setDividerHeight(1);
            }
        }
    }
}
