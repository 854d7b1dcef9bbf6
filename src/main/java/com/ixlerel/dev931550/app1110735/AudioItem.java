/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR returns a new empty
 * instance, so a parcel round trip carries no data. The private constructor leaves CREATOR as the
 * only way to get an instance.
 */
package com.ixlerel.dev931550.app1110735;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    private AudioItem(){}

    @Override
    public final int describeContents(){return 0;}

    @Override
    public final void writeToParcel(Parcel dest, int flags){}

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public final AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
