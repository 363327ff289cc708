package com.oplus.draggablegridviewpager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a pager SavedState from a Parcel and sizes arrays of it.
 */
final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new DraggableGridViewPager.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DraggableGridViewPager.SavedState[size];
    }
}
