/*
 * Parcelable with no fields: writeToParcel opens an object header and closes it at once, so only
 * an empty object frame is written, and CREATOR names the matching creator.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

public final class EmptyParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new EmptyParcelableCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.endObjectHeader(dest, ParcelWriter.beginObjectHeader(dest, 20293));
    }
}
