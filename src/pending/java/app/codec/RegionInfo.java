/*
 * Parcelable value describing a labeled region: bounds, points, caption, x and y scales, and a
 * list of ItemParcel. writeToParcel writes each field under its own number, 1 to 7, inside a
 * header block, and RegionInfoCreator reads those numbers back into a new instance, so both sides
 * must keep the same numbering.
 */
package app.codec;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class RegionInfo extends h5.a_2 {
    public final String label;

    public final Rect bounds;

    public final List<Point> points;

    public final String caption;

    public final float scaleX;

    public final float scaleY;

    public final List<ItemParcel> items;

    public RegionInfo(float scaleX, float scaleY, Rect bounds, String label, String caption, ArrayList<Point> points, ArrayList<ItemParcel> items) {
        this.label = label;
        this.bounds = bounds;
        this.points = points;
        this.caption = caption;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is handed to endHeader, which closes the block after the last
        // field.
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, label);
        ParcelWriter.writeParcelable(dest, 2, bounds, flags);
        ParcelWriter.writeTypedList(dest, 3, points);
        ParcelWriter.writeString(dest, 4, caption);
        ParcelWriter.writeFloat(dest, 5, scaleX);
        ParcelWriter.writeFloat(dest, 6, scaleY);
        ParcelWriter.writeTypedList(dest, 7, items);
        ParcelWriter.endHeader(dest, headerStart);
    }

    public static final Parcelable.Creator<RegionInfo> CREATOR = new RegionInfoCreator();
}
