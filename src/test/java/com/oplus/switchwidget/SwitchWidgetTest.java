package com.oplus.switchwidget;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.BaseItemInfo;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The switch widget, added from edit mode: a tile's tap changes its setting and shows it; its
 * settings screen opens for this widget, and the order set there is the widget's new order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SwitchWidgetTest {

    @Test
    public void aTileTogglesItsSettingAndTheOrderSetInTheSettingsIsTheWidgets() {
        Launcher launcher = Start.startLauncher();
        WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        Start.tapWidgetEntry(launcher, 8089);
        SwitchWidget widget = Start.findOnDesktop(launcher, SwitchWidget.class);
        assertEquals("Wi-Fi", ((TextView) widget.tiles.get(0).findViewById(R.id.switch_item_label)).getText().toString());
        assertFalse(widget.tiles.get(0).isActivated());

        widget.tiles.get(0).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertTrue(widget.tiles.get(0).isActivated());

        widget.findViewById(R.id.switch_widget_settings).performClick();
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(((BaseItemInfo) widget.getTag()).id, settings.getIntExtra(SettingSwitchActivity.EXTRA_WIDGET_ID, -1));
        SettingSwitchActivity screen = Robolectric.buildActivity(SettingSwitchActivity.class, settings).setup().visible().get();
        // Sound (third) goes before Wi-Fi.
        screen.moveItem(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sound", ((TextView) widget.tiles.get(0).findViewById(R.id.switch_item_label)).getText().toString());
        assertEquals("Wi-Fi", ((TextView) widget.tiles.get(1).findViewById(R.id.switch_item_label)).getText().toString());
    }
}
