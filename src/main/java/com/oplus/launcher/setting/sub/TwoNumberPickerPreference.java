package com.oplus.launcher.setting.sub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference holding two numbers (rows and columns of a grid), kept across a configuration
 * change by its SavedState.
 */
public class TwoNumberPickerPreference extends Preference {
    int firstValue;
    int secondValue;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.firstValue = this.firstValue;
        state.secondValue = this.secondValue;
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
        this.firstValue = savedState.firstValue;
        this.secondValue = savedState.secondValue;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new TwoNumberPickerSavedStateCreator();
        int firstValue;
        int secondValue;

        SavedState(Parcel source) {
            super(source);
            this.firstValue = source.readInt();
            this.secondValue = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.firstValue);
            dest.writeInt(this.secondValue);
        }
    }
}
