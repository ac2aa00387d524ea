/*
 * Rebuilds a SearchOptions from a parcel. It reads field records until the parcel position reaches
 * the end found by ParcelReader.beginHeader. Each record's id picks which local receives the
 * value, and the locals then go to the constructor in parameter order. Ids 2 through 12 match the
 * ones SearchOptions.writeToParcel uses.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.ParcelReader;

public final class SearchOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value bounds the loop below, so it is the end position of this object's
        // data in the parcel.
        int beginHeader = ParcelReader.beginHeader(parcel);
        // Any field missing from the parcel keeps its default here: null for the array,
        // parcelables and strings, 0 for the numbers and false for the boolean.
        ResultParcel[] resultParcelArr = null;
        StyleParcelable styleParcelable = null;
        StyleParcelable styleParcelable2 = null;
        StyleParcelable styleParcelable3 = null;
        String str = null;
        String str2 = null;
        float f = 0.0f;
        int i = 0;
        boolean z = false;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < beginHeader) {
            // Each record starts with an int header that is passed whole to the reader methods,
            // which take the header along with the parcel.
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example, a
            // header of 0x00040009 selects case 9.
            switch ((char) readInt) {
                case 2:
                    // Nested values are read through their own CREATOR, so ResultParcel and
                    // StyleParcelable must keep their formats compatible with what SearchOptions
                    // writes.
                    resultParcelArr = ParcelReader.readTypedArray(parcel, readInt, ResultParcel.CREATOR);
                    break;
                case 3:
                    styleParcelable = ParcelReader.readParcelable(parcel, readInt, StyleParcelable.CREATOR);
                    break;
                case 4:
                    styleParcelable2 = ParcelReader.readParcelable(parcel, readInt, StyleParcelable.CREATOR);
                    break;
                case 5:
                    styleParcelable3 = ParcelReader.readParcelable(parcel, readInt, StyleParcelable.CREATOR);
                    break;
                case 6:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    f = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 9:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 11:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Ids with no case, such as 1 or anything above 12, go to skipUnknownField
                    // instead of stopping the read.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Called with the same end position that bounded the loop, after all records are consumed.
        ParcelReader.skipToEnd(parcel, beginHeader);
        // If an id appears twice, the later value wins, since each case simply reassigns its
        // local.
        return new SearchOptions(resultParcelArr, styleParcelable, styleParcelable2, styleParcelable3, str, f, str2, i, z, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a SearchOptions array of the requested length with every element null.
        return new SearchOptions[i];
    }
}
