package com.oplus.kkwidget.toolbox.battery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;
import com.oplus.switchwidget.switches.AutoSyncSwitch;
import com.oplus.switchwidget.switches.BluetoothSwitch;
import com.oplus.switchwidget.switches.BrightnessSwitch;
import com.oplus.switchwidget.switches.DataSwitch;
import com.oplus.switchwidget.switches.GpsSwitch;
import com.oplus.switchwidget.switches.ScreenTimeoutSwitch;
import com.oplus.switchwidget.switches.SoundSwitch;
import com.oplus.switchwidget.switches.TiltLockSwitch;
import com.oplus.switchwidget.switches.WifiSwitch;

import java.util.ArrayList;

/**
 * The power switches: the settings that cost battery, each row showing its state; a tap changes
 * it. Rows 2 to 4 (brightness, screen timeout, ringer) have several states.
 */
public class SwitcherActivity extends Activity {
    ArrayList entries = new ArrayList();
    /**
     * The switch behind each row of entries.
     */
    final ArrayList<BaseSwitch> switches = new ArrayList<BaseSwitch>();
    SwitcherAdapter adapter;
    SwitcherHandler handler;
    /**
     * The state icons of the rows with several states: brightness, screen timeout, ringer.
     */
    int[] optionIcons;
    int[] secondaryIcons;
    int[] tertiaryIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_switcher_activity);
        switches.add(new WifiSwitch(this));
        switches.add(new BluetoothSwitch(this));
        switches.add(new BrightnessSwitch(this));
        switches.add(new ScreenTimeoutSwitch(this));
        switches.add(new SoundSwitch(this));
        switches.add(new DataSwitch(this));
        switches.add(new GpsSwitch(this));
        switches.add(new AutoSyncSwitch(this));
        switches.add(new TiltLockSwitch(this));
        optionIcons = switches.get(2).getIcons();
        secondaryIcons = switches.get(3).getIcons();
        tertiaryIcons = switches.get(4).getIcons();
        for (int i = 0; i < switches.size(); i++) {
            BaseSwitch item = switches.get(i);
            if (i >= 2 && i <= 4) {
                entries.add(new ModeEntry(this, getResources().getDrawable(item.getIcons()[0]), item.getLabel()));
            } else {
                entries.add(new SwitcherEntry(this, getResources().getDrawable(item.getIcons()[1]), item.getLabel(), false));
            }
        }
        handler = new SwitcherHandler(this);
        adapter = new SwitcherAdapter(this);
        ListView listView = (ListView) findViewById(R.id.switcher_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SwitcherItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings changed on a screen a switch opened show on return.
        refreshStates();
    }

    /**
     * Reads each setting's state into its row and redraws the list (message 1).
     */
    final void refreshStates() {
        for (int i = 0; i < switches.size(); i++) {
            BaseSwitch item = switches.get(i);
            SwitcherEntry entry = (SwitcherEntry) entries.get(i);
            entry.label = item.getLabel();
            entry.enabled = item.isOn();
            if (entry instanceof ModeEntry) {
                ModeEntry mode = (ModeEntry) entry;
                if (i == 2) {
                    mode.optionIndex = item.getState();
                } else if (i == 3) {
                    mode.secondaryIndex = item.getState();
                } else {
                    mode.tertiaryIndex = item.getState();
                }
            }
        }
        handler.sendEmptyMessage(1);
    }

    final void toggle(int position) {
        switches.get(position).toggle();
        refreshStates();
    }
}
