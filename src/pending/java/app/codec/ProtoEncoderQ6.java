/*
 * Provides one shared encoder for ValueKeyB and, during class initialization, chains four
 * descriptor builders tagged 1 to 4. Each builder is seeded from the previous build wrapped in a
 * single-entry EncodedType.class map, and only the tag-4 result reaches EncoderRegistry.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderQ6 implements Encoder {
    /**
     * Initialized before the static block runs, because it is declared above it.
     */
    public static final ProtoEncoderQ6 INSTANCE = new ProtoEncoderQ6();

    static {
        // Field descriptors tagged 1 to 4
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        MapBuilder newBuilder = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
        newBuilder.tag = 2;
        MapBuilder newBuilder2 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder.build()));
        newBuilder2.tag = 3;
        MapBuilder newBuilder3 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder2.build()));
        newBuilder3.tag = 4;
        // Registration happens once per class initialization, with the map holding the tag-4
        // build.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder3.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        ValueKeyB message = (ValueKeyB) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
