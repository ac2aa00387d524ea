/*
 * Provides one shared encoder for MessageC2 and, during class initialization, chains six
 * descriptor builders tagged 1 to 6. Each builder after the first is seeded by
 * Texts.newBuilderFrom from the previous build wrapped in a single-entry map keyed by
 * EncodedType.class. Each step therefore relies on the one before, and only the tag-6 result is
 * registered.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderS3 implements Encoder {
    /**
     * Declared above the static block, so the instance exists when registration runs.
     */
    public static final ProtoEncoderS3 INSTANCE = new ProtoEncoderS3();

    static {
        // Field descriptors tagged 1 to 6
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        // Starts the tag-2 builder from the tag-1 build; the same step repeats through tag 6.
        MapBuilder newBuilder = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, mapBuilder.build()));
        newBuilder.tag = 2;
        MapBuilder newBuilder2 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder.build()));
        newBuilder2.tag = 3;
        MapBuilder newBuilder3 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder2.build()));
        newBuilder3.tag = 4;
        MapBuilder newBuilder4 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder3.build()));
        newBuilder4.tag = 5;
        MapBuilder newBuilder5 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder4.build()));
        newBuilder5.tag = 6;
        // Runs once per class initialization, registering only the map with the tag-6 build.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder5.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        MessageC2 message = (MessageC2) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
