/*
 * Shows a grid of sidebar tools whose ids come from a ';'-separated preference string, and starts
 * the matching action when a tool is tapped. The constructor parses the setting into toolIds,
 * gives that list to the adapter and sizes the grid, and refreshTools repeats these steps later.
 * onShow starts a load task and registers the battery receiver, and onHide cancels the task and
 * unregisters both receivers. onInit unregisters both receivers and sets them to null, so later
 * shows and hides skip them.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.kidzone.KidZoneActivity;
import com.oplus.kkwidget.toolbox.battery.BatterySaverActivity;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class KKtoolsContainerView extends BaseContainer implements AdapterView.OnItemClickListener {
    KKtoolsAdapter adapter;
    private KKtoolsLoadTask atask;
    Context context;
    private boolean fullScreen;
    Handler handler;
    LayoutInflater inflater;
    ArrayList toolIds;
    String toolIdsSetting;
    TextView titleView;
    private GridView gridView;

    BroadcastReceiver toolsReceiver = new KKtoolsUpdateReceiver(this);
    int updateFlag = 0;
    BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);

    public KKtoolsContainerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sidingmenu_kktools_viewpager, this);
        TextView titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(R.string.kk_tools_title);
        // Nothing in this class assigns fullScreen, so it keeps its default false and the title
        // always gets the left padding.
        if (!fullScreen) {
            if (titleView != null) {
                titleView.setPadding((int) this.context.getResources().getDimension(R.dimen.sidebar_menu_margin_not_full_screen),
                        titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());
            }
        }

        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setVerticalScrollBarEnabled(false);

        final Typeface typeface = FontScanner.getTypeface(this.context);
        if (typeface != null) {
            titleView.setTypeface(typeface, FontScanner.getTypefaceStyle(this.context));
        }
        // The raw string is kept so refreshTools can compare it with a fresh read.
        this.toolIdsSetting = SettingsPrefs.getKKToolsSetting(context);
        // Order matters: toolIds must be filled before the adapter receives it and before
        // updateListHeight reads its size.
        loadToolIds();
        this.adapter = new KKtoolsAdapter(this);
        this.adapter.setItems(this.toolIds);
        updateListHeight();
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Builds a new list on each call. Example: "101;104;" splits into "101" and "104", because
     * split drops trailing empty pieces, and gives [101, 104]. A null or empty setting gives an
     * empty list. A piece that is not a whole number, such as the empty one in "101;;104", makes
     * Integer.valueOf throw NumberFormatException, which is not caught here.
     */
    final void loadToolIds() {
        this.toolIds = new ArrayList();
        this.toolIds.clear();
        titleView = null;

        // the setting holds the tool ids separated by ';'
        if (this.toolIdsSetting != null && !this.toolIdsSetting.isEmpty()) {
            String[] id = toolIdsSetting.split(";");
            if (id.length > 0) {
                for (int i = 0; i < id.length; i++) {
                    Integer cmpId = Integer.valueOf(id[i]);
                    toolIds.add(cmpId);
                }
            }
        }

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The height depends only on the tool count: more than five tools get the full dimension,
     * otherwise half of it. Example: with a 200px dimension, 6 tools give 200 and 5 give 100.
     * toolIds and gridView must already be set.
     */
    final void updateListHeight() {
        int listHeight = (int) getResources().getDimension(R.dimen.sidebar_kktools_list_height);

        if (toolIds.size() > 5) {
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.height = listHeight;
            gridView.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.height = listHeight / 2;
            gridView.setLayoutParams(lp);
        }
    }

    /**
     * Does nothing while handler is null; each tool case in onItemClick calls this.
     */
    private void sendUpdateMessage() {
        if (handler != null) {
            handler.obtainMessage(4097).sendToTarget();
        }
    }

    // Re-reads the tool setting and refreshes the grid.
    static void refreshTools(KKtoolsContainerView view) {
        String setting = SettingsPrefs.getKKToolsSetting(view.context);
        // != compares references, so the setting is parsed again unless the same String object
        // comes back; otherwise the current toolIds list is kept.
        if (view.toolIdsSetting != setting) {
            view.toolIdsSetting = setting;
            view.loadToolIds();
        }
        // The adapter and height are refreshed in either case, and notifyDataSetInvalidated makes
        // the grid rebuild its item views.
        view.adapter.setItems(view.toolIds);
        view.updateListHeight();
        view.adapter.notifyDataSetInvalidated();
    }

    @Override
    public final void onInit() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, hence the empty catch. Nulling the fields afterwards makes onShow and onHide
        // skip these receivers from then on.
        if (this.batteryReceiver != null) {
            try {
                this.context.unregisterReceiver(this.batteryReceiver);
            } catch (Exception ex) {
            }

            this.batteryReceiver = null;
        }
        if (this.toolsReceiver != null) {
            try {
                this.context.unregisterReceiver(this.toolsReceiver);
            } catch (Exception ex) {
            }
            this.toolsReceiver = null;
        }
    }

    @Override
    public final void onShow() {
        KKtoolsLoadTask loadTask = new KKtoolsLoadTask(this);
        this.atask = loadTask;
        loadTask.execute(new Integer[0]);
        super.onShow();
        if (this.batteryReceiver != null) {
            try {
                // BATTERY_CHANGED is sticky, so the receiver gets the current state as soon as it
                // is registered.
                this.context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final void onHide() {
        if (this.atask != null) {
            // cancel(true) also interrupts a running task, and clearing the field makes a second
            // hide skip this step.
            this.atask.cancel(true);
            this.atask = null;
        }

        if (this.batteryReceiver != null) {
            try {
                this.context.unregisterReceiver(this.batteryReceiver);
            } catch (Exception ex) {
            }
        }

        if (this.toolsReceiver != null) {
            try {
                this.context.unregisterReceiver(this.toolsReceiver);
            } catch (Exception ex) {
            }
        }

        super.onHide();
    }

    @Override
    public void onItemClick(AdapterView arg0, View view, int index, long position) {
        if (!SlidingMenu.isMenuShowing) {
            return;
        }
        // The grid position indexes toolIds directly, which works because the adapter was given
        // this same list; ids with no case below do nothing.
        int id = (Integer) toolIds.get(index);
        switch (id) {
            // If the cleaner app is missing, the user is sent to install it. When this throws, the
            // update message is skipped, but the stats event after the try is still reported.
            case 101:
                try {
                    if (LauncherUtils.isAppInstalled(this.context, "com.oplus.cleaner")) {
                        LauncherUtils.launchApp(this.context, "com.oplus.cleaner");
                    } else {
                        LauncherUtils.installApp(this.context, "com.oplus.cleaner");
                    }
                    sendUpdateMessage();
                } catch (Exception e2) {
                }
                StatsReporter.reportEventType(context, "Sidebar", "kkTool");
                break;

            case 102:
                try {
                    BatterySaverActivity.launch(getContext());
                    getContext().sendBroadcast(new Intent("com.oplus.launcher.ACTION_ACTIVITY_BATTERY_SAVER"));
                    sendUpdateMessage();
                } catch (Exception e2) {
                }
                StatsReporter.reportEventType(context, "Sidebar", "Battery");
                break;

            case 103:
                // For the screenshot, mirror and guest cases, the update message goes out before
                // the action, so it is sent even if starting the activity fails.
                sendUpdateMessage();
                try {
                    Intent intent = new Intent("com.oplus.kkscreenshot.KKScreenShotActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e2) {
                }
                StatsReporter.reportEventType(context, "Sidebar", "KKScreenShot");
                break;

            case 104:
                sendUpdateMessage();
                try {
                    // -1 means no front camera, and a toast is shown instead of the mirror.
                    if (LauncherUtils.getFrontCameraId() != -1) {
                        Intent intent = new Intent("com.oplus.slidingmenu.KKtoolsMirrorActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), R.string.no_front_camera, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                }
                StatsReporter.reportEventType(context, "Sidebar", "KKtoolsMirror");
                break;

            case 105:
                try {
                    KidZoneActivity.start(getContext());
                    getContext().sendBroadcast(new Intent("com.oplus.launcher.ACTION_KIDZONE_ACTIVITY"));
                    sendUpdateMessage();

                    // The event records whether a kid zone password is set; it sits inside the
                    // try, so a failure above skips it.
                    String kzp = SettingsPrefs.getKidZonePassword(getContext());
                    if (kzp != null && !kzp.isEmpty()) {
                        StatsReporter.reportEventType(context, "Sidebar", "kidsZoneClickHasSetPassword");
                    } else {
                        StatsReporter.reportEventType(context, "Sidebar", "kidsZoneClickNotSetPassword");
                    }
                } catch (Exception ex) {
                }
                break;

            case 106:
                sendUpdateMessage();
                context.sendBroadcast(new Intent("com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE"));
                StatsReporter.reportEventType(context, "Sidebar", "GuestMode");
                break;
        }
    }
}
