/*
 * Encoder for ModelRecord9, shared through INSTANCE, whose static block links three tags, 1 to 3,
 * when the class first initializes.
 */
package app.codec;

import encoders.EncodingContext;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class ModelEncoder9 implements ObjectEncoder {

    public static final ModelEncoder9 INSTANCE = new ModelEncoder9();

    // Builds the proto tag of each field in turn.
    static {
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        // FieldChain.next turns each finished map into the next builder, which gets its tag before
        // being built; the tag-3 map goes to FieldChainTail.end.
        ProtoFieldBuilder builder2 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder1.build()));
        builder2.tag = 2;
        ProtoFieldBuilder builder3 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder2.build()));
        builder3.tag = 3;
        FieldChainTail.end(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder3.build()));
    }

    @Override
    public final void encode(Object o, Object o1) {
        ModelRecord9 data = (ModelRecord9) o;
        EncodingContext ctx = (EncodingContext) o1;
        throw null;
    }
}
