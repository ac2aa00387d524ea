/*
 * Provides one shared encoder for MessageUe and, during class initialization, chains three
 * descriptor builders tagged 1 to 3. Each builder is seeded from the previous build wrapped in a
 * single-entry EncodedType.class map, and only the final map goes to EncoderRegistry.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderQ9 implements Encoder {
    public static final ProtoEncoderQ9 INSTANCE = new ProtoEncoderQ9();

    static {
        // Field descriptors tagged 1 to 3
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        MapBuilder newBuilder = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
        newBuilder.tag = 2;
        MapBuilder newBuilder2 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder.build()));
        newBuilder2.tag = 3;
        // Registers once, at class initialization, the map holding the tag-3 build.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder2.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessageUe message = (MessageUe) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
