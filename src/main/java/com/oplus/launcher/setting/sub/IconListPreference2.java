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
 * The folder preview list: like IconListPreference, in the launcher's dialog with the two-line
 * rows, the tapped row (clickedIndex) becoming the value at once and a confirm button that closes
 * the dialog.
 */
public class IconListPreference2 extends Preference {
    CharSequence[] entries;
    CharSequence[] entryValues;
    Drawable[] icons;
    CharSequence[] summaries;
    Object[] primeFlags;
    boolean primeColumnEnabled;
    boolean showPrimeBadge;
    int clickedIndex = -1;
    private String value;

    public IconListPreference2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries, android.R.attr.entryValues});
        this.entries = array.getTextArray(0);
        this.entryValues = array.getTextArray(1);
        array.recycle();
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
        this.clickedIndex = findIndexOfValue(value);
        persistString(value);
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        if (summary == null && this.entries != null && this.clickedIndex >= 0 && this.clickedIndex < this.entries.length) {
            return this.entries[this.clickedIndex];
        }
        return summary;
    }

    @Override
    protected void onClick() {
        if (this.entries == null || this.entryValues == null) {
            return;
        }
        this.clickedIndex = findIndexOfValue(this.value);
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(new IconListAdapter2(this));
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new IconListItemClickListener2(this, dialogBuilder));
        dialogBuilder.setTitle(getTitle()).setView(listView)
                .setPositiveButton(R.string.confirm, new IconListConfirmClickListener(this, dialogBuilder)).show();
    }

    /** The tapped row (clickedIndex) becomes the value when the change listener accepts it. */
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE || this.clickedIndex < 0 || this.entryValues == null
                || this.clickedIndex >= this.entryValues.length) {
            return;
        }
        String newValue = this.entryValues[this.clickedIndex].toString();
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
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator2();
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
