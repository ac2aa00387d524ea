/*
 * Creator that rebuilds a TextBlockParcel by reading field ids 1 to 5 in whatever order they
 * appear, skipping other ids, until the end position from readHeader; the ids match those that
 * TextBlockParcel.writeToParcel writes.
 */
package app.codec;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class TextBlockCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int headerEnd = ParcelReader.readHeader(p);
        // A field that is not present stays null or 0.0f, so a parcel holding only id 1 yields a
        // block with text but with a null box and a null corner list.
        float width = 0.0f;
        float height = 0.0f;
        String text = null;
        Rect boundingBox = null;
        ArrayList cornerPoints = null;
        // Reads fields by id until the end of the object.
        while (p.dataPosition() < headerEnd) {
            int header = p.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                text = ParcelReader.readString(p, header);
            } else if (fieldId == 2) {
                boundingBox = ParcelReader.readParcelable(p, header, Rect.CREATOR);
            } else if (fieldId == 3) {
                // Point.CREATOR rebuilds each corner point in the list.
                cornerPoints = ParcelReader.readTypedList(p, header, Point.CREATOR);
            } else if (fieldId == 4) {
                width = ParcelReader.readFloat(p, header);
            } else if (fieldId == 5) {
                height = ParcelReader.readFloat(p, header);
            } else {
                ParcelReader.skipUnknownField(p, header);
            }
        }
        ParcelReader.validateEnd(p, headerEnd);
        return new TextBlockParcel(text, boundingBox, cornerPoints, width, height);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextBlockParcel[size];
    }
}
