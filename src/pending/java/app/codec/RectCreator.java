/*
 * Creator that rebuilds a StyleParcelable by reading field headers until the end position given by
 * readHeader, then passing the five collected values to its constructor.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class RectCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int headerEnd = ParcelReader.readHeader(p);
        // A field that is absent from the parcel keeps its default of 0 or 0.0f.
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        float scale = 0.0f;
        // Reads fields by id until the end of the object.
        while (p.dataPosition() < headerEnd) {
            int header = p.readInt();
            // The char cast keeps the header's low 16 bits as the field id; a header of 0x00030004
            // gives id 4, which fills left.
            char fieldId = (char) header;
            if (fieldId == 2) {
                top = ParcelReader.readInt(p, header);
            } else if (fieldId == 3) {
                bottom = ParcelReader.readInt(p, header);
            } else if (fieldId == 4) {
                left = ParcelReader.readInt(p, header);
            } else if (fieldId == 5) {
                right = ParcelReader.readInt(p, header);
            } else if (fieldId == 6) {
                scale = ParcelReader.readFloat(p, header);
            } else {
                ParcelReader.skipUnknownField(p, header);
            }
        }
        ParcelReader.validateEnd(p, headerEnd);
        return new StyleParcelable(top, bottom, left, right, scale);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleParcelable[size];
    }
}
