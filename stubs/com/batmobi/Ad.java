// Stand-in for the BatMobi ad SDK (com.batmobi): an ad carried in an intent's extras. The stand-in
// SDK never makes one.
package com.batmobi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad as a Parcelable, so a broadcast can carry it (extra "native_ad").
 */
public class Ad implements Parcelable {

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel source) {
            return new Ad();
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
