/*
 * Immutable parcelable holding eleven values: an array of ResultParcel, three StyleParcelable
 * values, two strings, a float, three ints and a boolean. writeToParcel frames them as field ids 2
 * through 12 between beginHeader and finishHeader, and SearchOptionsCreator reads the same ids
 * back. Any change to an id must be made in both places, and the constructor's parameter order
 * matches the write order.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.AbstractSafeParcelable;

public final class SearchOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SearchOptions> CREATOR = new SearchOptionsCreator();
    public final ResultParcel[] steps;
    public final StyleParcelable origin;
    public final StyleParcelable destination;
    public final StyleParcelable waypoint;
    public final String mode;
    public final float speed;
    public final String label;
    public final int count;
    public final boolean flag;
    public final int limit;
    public final int offset;

    public SearchOptions(ResultParcel[] resultParcels, StyleParcelable styleParcelable, StyleParcelable styleParcelable2, StyleParcelable styleParcelable3, String str, float f, String str2, int i, boolean z, int i2, int i3) {
        this.steps = resultParcels;
        this.origin = styleParcelable;
        this.destination = styleParcelable2;
        this.waypoint = styleParcelable3;
        this.mode = str;
        this.speed = f;
        this.label = str2;
        this.count = i;
        this.flag = z;
        this.limit = i2;
        this.offset = i3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Keeps the position from beginHeader so finishHeader can close the frame once every field
        // is written.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Ids start at 2 and no field uses id 1; flags is passed on so the nested array and
        // parcelables get the same write flags.
        ParcelWriter.writeTypedArray(parcel, 2, this.steps, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.origin, flags);
        ParcelWriter.writeParcelable(parcel, 4, this.destination, flags);
        ParcelWriter.writeParcelable(parcel, 5, this.waypoint, flags);
        ParcelWriter.writeString(parcel, 6, this.mode);
        // Id 7 carries the float and id 10 the boolean; the creator must read them with the
        // matching readFloat and readBoolean.
        ParcelWriter.writeFloat(parcel, 7, this.speed);
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.writeInt(parcel, 9, this.count);
        ParcelWriter.writeBoolean(parcel, 10, this.flag);
        ParcelWriter.writeInt(parcel, 11, this.limit);
        ParcelWriter.writeInt(parcel, 12, this.offset);
        // Must come after the last field so the frame covers all eleven writes.
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
