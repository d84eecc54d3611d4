// Stand-in for RongCloud IM 2.x (io.rong.common.ParcelUtils): writes a message content's field into a
// Parcel, read back with Parcel.readString().
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
