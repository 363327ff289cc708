/*
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel and makes typed arrays
 * of it, as Android requires when it restores saved view state.
 */
package com.oplus.launcher.locker;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        return new LockPatternView.SavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new LockPatternView.SavedState(in);
    }
}
