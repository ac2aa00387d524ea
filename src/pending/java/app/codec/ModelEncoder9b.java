/*
 * Encoder for ModelRecord9b, shared through INSTANCE; its static block runs once on class
 * initialization and links nine tags, 1 to 9, in order, each built from its own builder and placed
 * in a one-entry map keyed by ProtoTag.class.
 */
package app.codec;

import encoders.EncodingContext;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class ModelEncoder9b implements ObjectEncoder {

    public static final ModelEncoder9b INSTANCE = new ModelEncoder9b();

    // Builds the proto tag of each field in turn.
    static {
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        // Every map but the last goes to FieldChain.next, whose returned builder is set to the
        // next number before build is called, so tags rise by one at each step: the tag-7 map
        // yields builder8, set to 8, and the tag-8 map yields builder9, set to 9.
        ProtoFieldBuilder builder2 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder1.build()));
        builder2.tag = 2;
        ProtoFieldBuilder builder3 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder2.build()));
        builder3.tag = 3;
        ProtoFieldBuilder builder4 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder3.build()));
        builder4.tag = 4;
        ProtoFieldBuilder builder5 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder4.build()));
        builder5.tag = 5;
        ProtoFieldBuilder builder6 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder5.build()));
        builder6.tag = 6;
        ProtoFieldBuilder builder7 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder6.build()));
        builder7.tag = 7;
        ProtoFieldBuilder builder8 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder7.build()));
        builder8.tag = 8;
        ProtoFieldBuilder builder9 = FieldChain.next(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder8.build()));
        builder9.tag = 9;
        // Only the tag-9 map goes to FieldChainTail.end, which closes the chain.
        FieldChainTail.end(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder9.build()));
    }

    @Override
    public final void encode(Object o, Object o1) {
        ModelRecord9b data = (ModelRecord9b) o;
        EncodingContext ctx = (EncodingContext) o1;
        throw null;
    }
}
