package com.oplus.switchwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.util.AlarmsSeekBar;
import com.oplus.switchwidget.util.DraggableGridView;
import com.oplus.switchwidget.util.GridAdapter;
import com.oplus.switchwidget.util.MediaSeekBar;
import com.oplus.switchwidget.util.RingtoneSeekBar;
import com.oplus.switchwidget.util.SwitchFactory;
import com.oplus.switchwidget.util.SwitchOrderStore;

import java.util.ArrayList;
import java.util.List;

/**
 * All the quick switches in a grid whose order the user changes by dragging (stored per widget id,
 * 0 for the sidebar's), each one changed by a tap, and the ring, media and alarm volumes.
 */
public class SettingSwitchActivity extends Activity implements GridAdapter {
    public static final String EXTRA_WIDGET_ID = "widget_id";
    /**
     * Sent with EXTRA_WIDGET_ID once the order of that widget changed.
     */
    public static final String ACTION_SWITCH_ORDER_CHANGED = "com.oplus.switchwidget.ACTION_SWITCH_ORDER_CHANGED";

    int widgetId;
    final ArrayList<BaseSwitch> switches = new ArrayList<BaseSwitch>();
    final ArrayList<String> names = new ArrayList<String>();
    DraggableGridView gridView;
    private RingtoneSeekBar ringtoneSeekBar;
    private MediaSeekBar mediaSeekBar;
    private AlarmsSeekBar alarmsSeekBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingSwitchActivity.class);
        // The sidebar may start it from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_switch_activity);
        widgetId = getIntent().getIntExtra(EXTRA_WIDGET_ID, 0);
        List order = SwitchOrderStore.loadSwitchOrder(this, widgetId);
        for (Object name : order) {
            BaseSwitch item = SwitchFactory.createSwitch(this, (String) name);
            if (item != null) {
                switches.add(item);
                names.add((String) name);
            }
        }
        ringtoneSeekBar = (RingtoneSeekBar) findViewById(R.id.setting_switch_ringtone);
        mediaSeekBar = (MediaSeekBar) findViewById(R.id.setting_switch_media);
        alarmsSeekBar = (AlarmsSeekBar) findViewById(R.id.setting_switch_alarm);
        gridView = (DraggableGridView) findViewById(R.id.setting_switch_grid);
        gridView.setAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A setting changed elsewhere (or on a screen a switch opened) shows on return.
        if (gridView != null) {
            gridView.setAdapter(this);
        }
    }

    @Override
    protected void onDestroy() {
        ringtoneSeekBar.unregisterListeners();
        mediaSeekBar.unregisterListeners();
        alarmsSeekBar.unregisterListeners();
        super.onDestroy();
    }

    @Override
    public int getCount() {
        return switches.size();
    }

    @Override
    public Object getItem(int position) {
        return switches.get(position);
    }

    @Override
    public View getView(int position) {
        BaseSwitch item = switches.get(position);
        View tile = LayoutInflater.from(this).inflate(R.layout.switch_widget_item, gridView, false);
        ((ImageView) tile.findViewById(R.id.switch_item_icon)).setImageResource(item.getIconResId());
        ((TextView) tile.findViewById(R.id.switch_item_label)).setText(item.getLabel());
        tile.setActivated(item.isOn());
        tile.setOnClickListener(new SettingTileClickListener(this, item, tile));
        return tile;
    }

    /**
     * Moves a switch to another place and stores the new order for the widget.
     */
    @Override
    public void moveItem(int oldIndex, int newIndex) {
        switches.add(newIndex, switches.remove(oldIndex));
        names.add(newIndex, names.remove(oldIndex));
        // The same file and key SwitchOrderStore reads: "switch_order", the id as text.
        getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS).edit().putString(String.valueOf(widgetId), TextUtils.join(",", names)).commit();
        Intent intent = new Intent(ACTION_SWITCH_ORDER_CHANGED);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
        sendBroadcast(intent);
    }
}
