/*
 * Immutable parcelable holding four ints and a long. writeToParcel frames them between beginHeader
 * and finishHeader as field ids 1 to 5 in constructor order: year, month, day and hour as ints,
 * then millis as a long.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.AbstractSafeParcelable;

public final class TimeWindow extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimeWindow> CREATOR = new TimeWindowCreator();
    public final int day;
    public final int month;
    public final long millis;
    public final int hour;
    public final int year;

    /**
     * The fields are declared in a different order from these parameters; the write order and ids
     * follow the parameters, not the declarations.
     */
    public TimeWindow(int year, int month, int day, int hour, long millis) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.millis = millis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader is handed to finishHeader after id 5 so that the frame
        // spans all five fields.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.year);
        ParcelWriter.writeInt(parcel, 2, this.month);
        ParcelWriter.writeInt(parcel, 3, this.day);
        ParcelWriter.writeInt(parcel, 4, this.hour);
        // Id 5 is the only long, so any reader must use a long read for it.
        ParcelWriter.writeLong(parcel, 5, this.millis);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
