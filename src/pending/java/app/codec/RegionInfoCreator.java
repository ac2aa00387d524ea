/*
 * Rebuilds RegionInfo from a parcel by reading numbered fields in a loop until the end position
 * given by h5.b_2.s, so the order of fields in the parcel does not matter.
 */
package app.codec;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RegionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields absent from the parcel keep these defaults: zero scales and null references.
        float scaleX = 0.0f;
        float scaleY = 0.0f;
        Rect bounds = null;
        String label = null;
        String caption = null;
        ArrayList<Point> points = null;
        ArrayList<ItemParcel> items = null;
        int binderToken = h5.b_2.s(in);
        while (in.dataPosition() < binderToken) {
            int field = in.readInt();
            // The char cast keeps only the low 16 bits as the field number, so a header of
            // 0x00100007 selects case 7. A repeated number overwrites the earlier value.
            switch ((char) field) {
                case 1: {
                    label = h5.b_2.e(in, field);
                    // break leaves only the switch, so the loop goes on just as it does after
                    // continue.
                    break;
                }
                case 2: {
                    bounds = h5.b_2.d(in, field, Rect.CREATOR);
                    continue;
                }
                case 3: {
                    points = h5.b_2.g(in, field, Point.CREATOR);
                    continue;
                }
                case 4: {
                    caption = h5.b_2.e(in, field);
                    continue;
                }
                case 5: {
                    scaleX = h5.b_2.k(in, field);
                    continue;
                }
                case 6: {
                    scaleY = h5.b_2.k(in, field);
                    continue;
                }
                case 7: {
                    items = h5.b_2.g(in, field, ItemParcel.CREATOR);
                    continue;
                }
                default:   h5.b_2.r(in, field);
            }
        }
        h5.b_2.h(in, binderToken);
        // The constructor takes the scales first, in an order different from the field numbers.
        RegionInfo result = new RegionInfo(scaleX, scaleY, bounds, label, caption, points, items);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return (RegionInfo[]) new RegionInfo[size];
    }
}
