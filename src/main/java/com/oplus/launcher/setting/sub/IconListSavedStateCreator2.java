/*
 * Parcelable creator that rebuilds IconListPreference2.SavedState from a Parcel and makes typed
 * arrays of it when saved state is restored.
 */
package com.oplus.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class IconListSavedStateCreator2 implements android.os.Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		return new IconListPreference2.SavedState(parcel);
	}

	public final Object[] newArray(int size) {
		return new IconListPreference2.SavedState[size];
	}
}
