/*
 * Provides one shared encoder for MessageKe and builds field descriptors tagged 1 through 10 when
 * the class is initialized. Each builder after the first is seeded by Texts.newBuilderFrom from
 * the previous build, wrapped in a single-entry map keyed by EncodedType.class. Each step
 * therefore depends on the one before, and the chain runs in tag order. Only the final map is
 * registered.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingContext;
import proto.MapBuilder;

public final class ProtoEncoderQ5 implements Encoder {
    /**
     * Declared above the static block, so the instance already exists when registration runs
     * during class initialization.
     */
    public static final ProtoEncoderQ5 INSTANCE = new ProtoEncoderQ5();

    static {
        // Field descriptors tagged 1 to 10
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.tag = 1;
        // Wraps the tag-1 build in a single-entry map and starts the tag-2 builder from it; the
        // same step repeats up to tag 10.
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
        MapBuilder newBuilder6 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder5.build()));
        newBuilder6.tag = 7;
        MapBuilder newBuilder7 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder6.build()));
        newBuilder7.tag = 8;
        MapBuilder newBuilder8 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder7.build()));
        newBuilder8.tag = 9;
        MapBuilder newBuilder9 = Texts.newBuilderFrom(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder8.build()));
        newBuilder9.tag = 10;
        // Runs once, when the class is first initialized, passing only the map that holds the
        // tag-10 build.
        EncoderRegistry.register(CodecUtils.singletonMapOfEncoder(EncodedType.class, newBuilder9.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Both arguments are cast first, so a wrong argument type throws ClassCastException
        // immediately.
        MessageKe message = (MessageKe) obj;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
