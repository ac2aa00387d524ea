/*
 * Parcelable text block holding text, a bounding Rect, a list of corner points and two floats,
 * with TextBlockCreator as its creator.
 */
package app.codec;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import safeparcel.AbstractSafeParcelable;

public final class TextBlockParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TextBlockParcel> CREATOR = new TextBlockCreator();

    public final String text;
    public final Rect boundingBox;
    public final List cornerPoints;
    public final float width;
    public final float height;

    public TextBlockParcel(
            String text,
            Rect boundingBox,
            ArrayList cornerPoints,
            float width,
            float height) {
        this.text = text;
        this.boundingBox = boundingBox;
        // The given list is stored by reference, so later changes to it show up here.
        this.cornerPoints = cornerPoints;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Ids 1 to 5 must stay in step with TextBlockCreator; the value returned here goes back to
        // endObjectHeader after the last field is written.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, text);
        ParcelWriter.writeParcelable(dest, 2, boundingBox, flags);
        ParcelWriter.writeTypedList(dest, 3, cornerPoints);
        ParcelWriter.writeFloat(dest, 4, width);
        ParcelWriter.writeFloat(dest, 5, height);
        ParcelWriter.endObjectHeader(dest, header);
    }
}
