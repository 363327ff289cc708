package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

/**
 * A list preference shown in the launcher's dialog: one row per entry with an optional icon,
 * summary and prime marker, the current value checked. Its value is kept as a string under its
 * key, as a ListPreference keeps it; with no summary of its own it shows the chosen entry.
 */
public class IconListPreference extends Preference {
    CharSequence[] entries;
    CharSequence[] entryValues;
    Drawable[] icons;
    CharSequence[] summaries;
    String[] primeTags;
    boolean primeLockEnabled;
    boolean showPrimeIcon;
    int selectedIndex = -1;
    private String value;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids in ascending order, as obtainStyledAttributes requires.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries, android.R.attr.entryValues});
        this.entries = array.getTextArray(0);
        this.entryValues = array.getTextArray(1);
        array.recycle();
    }

    public IconListPreference(Context context) {
        this(context, null);
    }

    private int findIndexOfValue(String value) {
        if (value != null && this.entryValues != null) {
            for (int i = 0; i < this.entryValues.length; i++) {
                if (value.equals(this.entryValues[i].toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
        this.selectedIndex = findIndexOfValue(value);
        persistString(value);
        notifyChanged();
    }

    /** Shows the style the caller read from the settings as the chosen one. */
    public void setSelectedStyle(Object style) {
        setValue(String.valueOf(style));
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        if (summary == null && this.entries != null && this.selectedIndex >= 0 && this.selectedIndex < this.entries.length) {
            return this.entries[this.selectedIndex];
        }
        return summary;
    }

    /** Opens the list; a row click comes back through onClick(dialog, BUTTON_POSITIVE). */
    @Override
    protected void onClick() {
        if (this.entries == null || this.entryValues == null) {
            return;
        }
        this.selectedIndex = findIndexOfValue(this.value);
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(new IconListAdapter(this));
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new IconListItemClickListener(this, dialogBuilder));
        dialogBuilder.setTitle(getTitle()).setView(listView)
                .setNegativeButton(R.string.cancel, new IconListDismissListener(this, dialogBuilder)).show();
    }

    /** The chosen row (selectedIndex) becomes the value when the change listener accepts it. */
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE || this.selectedIndex < 0 || this.entryValues == null
                || this.selectedIndex >= this.entryValues.length) {
            return;
        }
        String newValue = this.entryValues[this.selectedIndex].toString();
        if (callChangeListener(newValue)) {
            setValue(newValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setValue(restorePersistedValue ? getPersistedString(this.value) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.value = this.value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (!TextUtils.isEmpty(savedState.value)) {
            setValue(savedState.value);
        }
    }

    /** The value of a preference that is not persisted, kept across a configuration change. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();
        String value;

        SavedState(Parcel source) {
            super(source);
            this.value = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.value);
        }
    }
}
