/*
 * Encoder whose input is cast to EmptyMessage, shared through INSTANCE; its static block sets up
 * tags 1 and 2 the same way ModelEncoder2 does.
 */
package app.codec;

import encoders.EncodingContext;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class ModelEncoder2b implements ObjectEncoder {

    public static final ModelEncoder2b INSTANCE = new ModelEncoder2b();

    // Builds the proto tag of each field in turn.
    static {
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        // FieldChain.next receives the tag-1 map and returns the builder that is given tag 2,
        // whose map then ends the chain.
        ProtoFieldBuilder builder2 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder1.build()));
        builder2.tag = 2;
        FieldChainTail.end(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder2.build()));
    }

    @Override
    public final void encode(Object o, Object o1) {
        EmptyMessage data = (EmptyMessage) o;
        EncodingContext ctx = (EncodingContext) o1;
        throw null;
    }
}
