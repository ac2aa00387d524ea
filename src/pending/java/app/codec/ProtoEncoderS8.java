/*
 * Provides one shared encoder for MessageOd and, on class initialization, registers the build of
 * one descriptor builder tagged 1, wrapped in a map keyed by EncodedType.class.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderS8 implements Encoder {
    public static final ProtoEncoderS8 INSTANCE = new ProtoEncoderS8();

    static {
        // Single field descriptor tagged 1
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        // Runs once per class initialization; with a single tag, nothing is chained.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessageOd message = (MessageOd) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
