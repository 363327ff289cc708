package com.oplus.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for IconListPreference.SavedState. It rebuilds each state from its parcel and
 * sizes arrays on request.
 */
final class IconListSavedStateCreator implements Parcelable.Creator {
    IconListSavedStateCreator() {

    }

    public final Object createFromParcel(final Parcel source) {
        return new IconListPreference.SavedState(source);
    }

    public final Object[] newArray(final int size) {
        return new IconListPreference.SavedState[size];
    }
}
