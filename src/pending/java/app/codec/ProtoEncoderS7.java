/*
 * Provides one shared encoder for ValueKeyC and, during class initialization, builds a tag-1
 * descriptor. It uses that build, wrapped in a single-entry EncodedType.class map, to seed a tag-2
 * builder whose result alone is registered.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderS7 implements Encoder {
    public static final ProtoEncoderS7 INSTANCE = new ProtoEncoderS7();

    static {
        // Field descriptors tagged 1 and 2
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        MapBuilder newBuilder = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
        newBuilder.tag = 2;
        // Registers once per class initialization; the tag-1 map only seeds the second builder.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        ValueKeyC message = (ValueKeyC) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
