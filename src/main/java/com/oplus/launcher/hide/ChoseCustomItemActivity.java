/*
 * Screen where the user ticks which of six fixed tool items are chosen, starting from a
 * semicolon-separated id string passed in by the caller. onCreate parses that string into
 * selectedItems, builds the item list and attaches CustomItemAdapter, which draws each checkbox
 * from isItemSelected. ItemClick toggles an id in selectedItems and the row's checkbox together.
 * Done runs saveResult, which writes the sorted ids to SettingsPrefs and to the result intent.
 * Parsing and the item list only run when requestCode is RESULT_CHOSE_CUSTOM_ITEMS.
 */
package com.oplus.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;

public class ChoseCustomItemActivity extends Activity {

    /**
     * This value serves both as the startActivityForResult request code and as the
     * "bound_request_code" extra.
     */
    static final int RESULT_CHOSE_CUSTOM_ITEMS = 49;

    private ListView listView;
    private LinearLayout buttonLayout;
    private String boundItems;
    private String activityTitle;
    private ArrayList<Integer> selectedItems;
    int requestCode;
    /**
     * Holds the CustomItem rows for CustomItemAdapter. It stays null for any other request code,
     * and the adapter then shows no rows.
     */
    ArrayList items;

    /**
     * str is the saved id string, such as "101;103;", and str2 is an optional action bar title. On
     * Done the caller receives the new string under "result_save_string".
     */
    public static void start(Activity act, String str, String str2) {
        Intent intent = new Intent(act, ChoseCustomItemActivity.class);
        intent.putExtra("bound_custom_items_string", str);
        intent.putExtra("bound_request_code", RESULT_CHOSE_CUSTOM_ITEMS);
        intent.putExtra("bound_activity_title", str2);
        act.startActivityForResult(intent, RESULT_CHOSE_CUSTOM_ITEMS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_activity);
        boundItems = getIntent().getStringExtra("bound_custom_items_string");
        // With this default, a missing extra still takes the custom-item path.
        requestCode = getIntent().getIntExtra("bound_request_code", RESULT_CHOSE_CUSTOM_ITEMS);
        activityTitle = getIntent().getStringExtra("bound_activity_title");
        listView = (ListView) findViewById(R.id.appList);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);

        if (activityTitle != null) {
            getActionBar().setTitle(activityTitle);
        }

        if (requestCode == RESULT_CHOSE_CUSTOM_ITEMS) {
            if (selectedItems == null) {
                selectedItems = new ArrayList();
            } else {
                selectedItems.clear();
            }
            if ((boundItems != null) && (!boundItems.isEmpty())) {
                // "101;103;" splits to "101" and "103", because split drops the trailing empty
                // piece. A non-numeric piece throws NumberFormatException.
                String[] str = boundItems.split(";");
                for (int k = 0; k < str.length; k++) {
                    selectedItems.add(Integer.valueOf(str[k]));
                }
            }
        }
        buttonLayout.setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.done)).setOnClickListener(new ConfirmClickListener(this));
        ((Button) findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(this));

        switch (this.requestCode) {
            case RESULT_CHOSE_CUSTOM_ITEMS:
                // The last argument is the id kept in selectedItems and in the saved string.
                // Changing any of 101 to 106 would stop previously saved strings from matching.
                items = new ArrayList();
                items.add(new CustomItem(this, getString(R.string.cleaner_widget), R.drawable.cleaner, 101));
                items.add(new CustomItem(this, getString(R.string.kk_battery), R.drawable.tool_battery, 102));
                items.add(new CustomItem(this, getString(R.string.kkscreenshot_name), R.drawable.screenshot, 103));
                items.add(new CustomItem(this, getString(R.string.kk_mirror), R.drawable.mirror, 104));
                items.add(new CustomItem(this, getString(R.string.kidzone_title), R.drawable.kidzone, 105));
                items.add(new CustomItem(this, getString(R.string.guest_mode_title), R.drawable.guest_mode_on, 106));
                break;
            default:
                break;
        }
        listView.setAdapter(new CustomItemAdapter(this));
        // A tap on a row goes to ItemClick, which reads the row's tag.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemClick(view);
            }
        });
    }

    public void ItemClick(View v) {
        switch (requestCode) {
            case ChoseCustomItemActivity.RESULT_CHOSE_CUSTOM_ITEMS:
                // CustomItemAdapter.getView set this tag to the row's CustomItem.
                CustomItem item = (CustomItem) v.getTag();
                int customItem = item.id;
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.mark);
                // selectedItems changes together with the checkbox.
                if (isItemSelected(Integer.valueOf(customItem))) {
                    if (selectedItems != null) {
                        // Passing an Integer selects List.remove(Object). An int would call
                        // remove(int) and treat the id as an index.
                        selectedItems.remove(Integer.valueOf(customItem));
                    }
                    checkBox.setChecked(false);
                } else {
                    if (selectedItems != null) {
                        selectedItems.add(Integer.valueOf(customItem));
                    }
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    protected final void saveResult() {
        if (selectedItems == null) {
            setResult(RESULT_CANCELED);
        } else {
            // Sorting makes the string independent of tap order. For example, taps on 104 then 101
            // give "101;104;".
            Collections.sort(selectedItems);
            StringBuffer stringbuffer = new StringBuffer();
            if (selectedItems != null) {
                for (Integer item : selectedItems) {
                    // Each id is followed by a semicolon, which is the format onCreate splits.
                    // Nulls and 0 are left out.
                    if ((item != null) && (item.intValue() != 0)) {
                        stringbuffer.append(item).append(";");
                    }
                }
            }
            // With nothing ticked, the saved and returned string is empty, and the result is still
            // RESULT_OK.
            String saveResult = stringbuffer.toString();
            SettingsPrefs.saveCustomItems(this, saveResult);
            Intent data = new Intent();
            data.putExtra("result_save_string", saveResult);
            setResult(RESULT_OK, data);
        }
    }

    /**
     * selectedItems is consulted whenever it exists. Otherwise every item reads as unticked.
     */
    final boolean isItemSelected(Integer customItem) {
        if (selectedItems != null) {
            for (Integer item : this.selectedItems) {
                // This compares Integer references. Ids 101 to 106 match because Integer.valueOf
                // and autoboxing reuse cached objects for -128 to 127, so ids outside that range
                // would never read as selected.
                if (item == customItem) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        boundItems = null;
        selectedItems.clear();
        selectedItems = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
