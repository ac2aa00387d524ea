/*
 * Parcelable result made of segments, two StyleParcelable values, a label, a scale, a hint and an
 * enabled flag. writeToParcel writes them as fields 2 to 8 inside a header block, field 1 is never
 * written, and ResultParcelCreator is its CREATOR.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends h5.a_2 {
    public final SegmentParcelable[] segments;

    public final StyleParcelable origin;

    public final StyleParcelable destination;

    public final String label;

    public final float scale;

    public final String hint;

    public final boolean enabled;

    /**
     * The parameter optional fills destination, and fallback fills hint.
     */
    public ResultParcel(SegmentParcelable[] segments, StyleParcelable origin, StyleParcelable optional, String label, float scale, String fallback, boolean enabled) {
        this.segments = segments;
        this.origin = origin;
        this.destination = optional;
        this.label = label;
        this.scale = scale;
        this.hint = fallback;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each field keeps a fixed number, so the order of these writes can change, but
        // renumbering changes which field a reader matches.
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeTypedArray(dest, 2, segments, flags);
        ParcelWriter.writeParcelable(dest, 3, origin, flags);
        ParcelWriter.writeParcelable(dest, 4, destination, flags);
        ParcelWriter.writeString(dest, 5, label);
        ParcelWriter.writeFloat(dest, 6, scale);
        ParcelWriter.writeString(dest, 7, hint);
        ParcelWriter.writeBoolean(dest, 8, enabled);
        ParcelWriter.endHeader(dest, headerStart);
    }

    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
}
