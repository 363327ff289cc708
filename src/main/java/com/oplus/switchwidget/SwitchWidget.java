package com.oplus.switchwidget;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherWidgetView;
import com.oplus.switchwidget.util.SwitchFactory;
import com.oplus.switchwidget.util.SwitchOrderStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch widget (8089): a row of quick switches in the order stored for this widget id. A tap
 * on a switch changes its setting; the last tile opens the switch settings for this widget.
 */
public final class SwitchWidget extends LauncherWidgetView {
    final int widgetId;
    final ArrayList<BaseSwitch> switches = new ArrayList<BaseSwitch>();
    final ArrayList<View> tiles = new ArrayList<View>();
    private final ViewGroup itemsView;
    private final BroadcastReceiver stateReceiver = new SwitchStateReceiver(this, false);
    private final BroadcastReceiver orderReceiver = new SwitchStateReceiver(this, true);
    private boolean registered;

    public SwitchWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LayoutInflater.from(context).inflate(R.layout.switch_widget, this);
        itemsView = (ViewGroup) findViewById(R.id.switch_widget_items);
        findViewById(R.id.switch_widget_settings).setOnClickListener(new SwitchSettingsClickListener(this));
        build();
    }

    /**
     * Makes the tiles again from the stored order.
     */
    final void build() {
        switches.clear();
        tiles.clear();
        itemsView.removeAllViews();
        List order = SwitchOrderStore.loadSwitchOrder(getContext(), widgetId);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Object name : order) {
            BaseSwitch item = SwitchFactory.createSwitch((Activity) getContext(), (String) name);
            if (item == null) {
                continue;
            }
            View tile = inflater.inflate(R.layout.switch_widget_item, itemsView, false);
            tile.setOnClickListener(new SwitchTileClickListener(this, item));
            switches.add(item);
            tiles.add(tile);
            itemsView.addView(tile);
        }
        refreshStates();
    }

    /**
     * Shows each switch's icon and label for the state its setting is in now.
     */
    final void refreshStates() {
        for (int i = 0; i < switches.size(); i++) {
            BaseSwitch item = switches.get(i);
            View tile = tiles.get(i);
            ((ImageView) tile.findViewById(R.id.switch_item_icon)).setImageResource(item.getIconResId());
            ((TextView) tile.findViewById(R.id.switch_item_label)).setText(item.getLabel());
            tile.setActivated(item.isOn());
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            getContext().registerReceiver(stateReceiver, filter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(orderReceiver, new IntentFilter(SettingSwitchActivity.ACTION_SWITCH_ORDER_CHANGED),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(orderReceiver, new IntentFilter(SettingSwitchActivity.ACTION_SWITCH_ORDER_CHANGED));
            }
            registered = true;
        }
        refreshStates();
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (registered) {
            getContext().unregisterReceiver(stateReceiver);
            getContext().unregisterReceiver(orderReceiver);
            registered = false;
        }
        super.onDetachedFromWindow();
    }
}
