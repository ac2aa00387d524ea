/*
 * Provides one shared encoder for MessageD3 and, during class initialization, chains five
 * descriptor builders tagged 1 to 5. Each builder starts from the previous build wrapped in a
 * single-entry map keyed by EncodedType.class, so each step needs the one before, and only the
 * tag-5 result is registered.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderR4 implements Encoder {
    /**
     * Created before the static block runs, because it is declared above it.
     */
    public static final ProtoEncoderR4 INSTANCE = new ProtoEncoderR4();

    static {
        // Field descriptors tagged 1 to 5
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        MapBuilder newBuilder = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
        newBuilder.tag = 2;
        MapBuilder newBuilder2 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder.build()));
        newBuilder2.tag = 3;
        MapBuilder newBuilder3 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder2.build()));
        newBuilder3.tag = 4;
        MapBuilder newBuilder4 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder3.build()));
        newBuilder4.tag = 5;
        // Registers once, at class initialization, the map built from the tag-5 builder.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder4.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessageD3 message = (MessageD3) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
