/*
 * Encodes a Map.Entry by adding its key and then its value to the encoding context under
 * MapEntryFields.KEY and VALUE; INSTANCE has no fields, so one object can be shared.
 */
package app.codec;

import java.util.Map;

import encoders.EncodingContext;
import encoders.ObjectEncoder;

public final class MapEntryEncoder implements ObjectEncoder {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object o, Object o1) {
        Map.Entry entry = (Map.Entry) o;
        EncodingContext ctx = (EncodingContext) o1;
        ctx.add(MapEntryFields.KEY, entry.getKey());
        ctx.add(MapEntryFields.VALUE, entry.getValue());
    }
}
