/*
 * Parcelable creator for TwoNumberPickerPreference.SavedState, used when the framework restores
 * saved preference state from a Parcel or needs a typed array of it.
 */
package com.oplus.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoNumberPickerSavedStateCreator implements android.os.Parcelable.Creator
{

    TwoNumberPickerSavedStateCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new TwoNumberPickerPreference.SavedState(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new TwoNumberPickerPreference.SavedState[size];
    }
}
