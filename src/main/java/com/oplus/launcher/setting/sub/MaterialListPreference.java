/*
 * Replaces ListPreference's dialog with a DialogBuilder that holds a ListView. The list uses a
 * MaterialListAdapter given the index of the current value and a MaterialListItemClickListener for
 * row clicks. The builder also gets a cancel button and is told which preference owns it.
 */
package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

/**
 * A {@link ListPreference} that shows its entries in a custom dialog list.
 */
public class MaterialListPreference extends ListPreference {
    /**
     * Kept from the constructor and used to build the DialogBuilder.
     */
    private Context context;

    public MaterialListPreference(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Recreated on each showDialog call, so it refers to the dialog opened most recently.
     */
    DialogBuilder dialogBuilder;

    @Override
    protected void showDialog(Bundle state) {
        // Both arrays are needed before the dialog is built; without them showDialog throws
        // instead of opening an empty list.
        if ((getEntries() == null) || (getEntryValues() == null)) {
            throw new IllegalStateException("ListPreference requires an entries array"
                + " and an entryValues array.");
        }

        dialogBuilder = new DialogBuilder(context);
        // findIndexOfValue yields -1 when the current value is null or not among entryValues, and
        // that index goes to the adapter unchanged.
        int prefSelect = findIndexOfValue(getValue());

        MaterialListAdapter adapter = new MaterialListAdapter(this, prefSelect);

        ListView listView = new ListView(getContext());
        android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        AdapterView.OnItemClickListener listener = new MaterialListItemClickListener(this);

        listView.setOnItemClickListener(listener);

        dialogBuilder.setPreference(this);
        dialogBuilder.setTitle(getDialogTitle())
                .setMessage(getDialogMessage())
                .setView(listView)
                .setNegativeButton(R.string.cancel, new MaterialListClickListener(this))
                .show();
    }
}
