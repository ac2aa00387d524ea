/*
 * Encoder for ModelRecord1, shared through INSTANCE; on class initialization, a builder set to tag
 * 1 is built, keyed by ProtoTag.class in a one-entry map, and passed to FieldChainTail.end.
 */
package app.codec;

import encoders.EncodingContext;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class ModelEncoder1 implements ObjectEncoder {

    public static final ModelEncoder1 INSTANCE = new ModelEncoder1();

    // Builds the proto tag of the single field.
    static {
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        FieldChainTail.end(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder1.build()));
    }

    @Override
    public final void encode(Object o, Object o1) {
        ModelRecord1 data = (ModelRecord1) o;
        EncodingContext ctx = (EncodingContext) o1;
        throw null;
    }
}
