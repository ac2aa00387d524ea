/*
 * Provides one shared encoder for MessagePc and, at class initialization, chains four descriptor
 * builders tagged 1 to 4. Each step seeds the next builder from the current build wrapped in a
 * single-entry map keyed by EncodedType.class, and only the last map is registered.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderR7 implements Encoder {
    /**
     * Initialized before the static block because of declaration order.
     */
    public static final ProtoEncoderR7 INSTANCE = new ProtoEncoderR7();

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
        // Registers once, at class initialization, the map holding the tag-4 build.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder3.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessagePc message = (MessagePc) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
