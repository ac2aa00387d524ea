/*
 * Provides one shared encoder for MessageNa and, on class initialization, registers the build of a
 * single descriptor builder tagged 1, wrapped in a map keyed by EncodedType.class.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderR5 implements Encoder {
    public static final ProtoEncoderR5 INSTANCE = new ProtoEncoderR5();

    static {
        // Single field descriptor tagged 1
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        // Runs once, when the class is first initialized; with one tag, no chaining step is
        // needed.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessageNa message = (MessageNa) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
