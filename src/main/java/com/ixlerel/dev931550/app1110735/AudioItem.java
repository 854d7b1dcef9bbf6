package com.ixlerel.dev931550.app1110735;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable with no state: nothing is written, and unparcelling always yields a new empty
 * instance.
 */
public final class AudioItem implements Parcelable {
    private AudioItem(){}

    @Override
    public final int describeContents(){return 0;}

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt){}

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public final AudioItem createFromParcel(Parcel paramParcel) {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(int paramInt) {
            return new AudioItem[paramInt];
        }
    };
}
