package com.oplus.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.setting.MoreAppsCountActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The badges screen: without notification access the user is sent to grant it; with it, the
 * apps ticked on the count screen are the ones that show unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreFragmentTest {

    @Test
    public void badgeAppsAskForAccessThenAreStored() {
        SettingsActivity activity = open(null);
        NotificationPreFragment badges = (NotificationPreFragment) openRow(activity, "pref_notification");
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", null);

        click(badges, "pref_more_apps_count");
        press(R.string.go_to_set);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/com.oplus.launcher.NotificationListener");
        ArrayList apps = LauncherAppState.getInstance().getModel().allAppsList.data;
        AppInfo mms = new AppInfo();
        mms.title = "Messaging";
        mms.componentName = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList");
        apps.add(mms);
        try {
            click(badges, "pref_more_apps_count");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            MoreAppsCountActivity count = Robolectric.buildActivity(MoreAppsCountActivity.class, intent).setup().get();
            RecyclerView list = (RecyclerView) count.findViewById(R.id.more_badge_apps_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            list.getChildAt(0).performClick();
            assertEquals("com.android.mms;", SettingsPrefs.getSelectedBadgePackages(activity));
        } finally {
            apps.remove(mms);
        }
    }
}
