/*
 * Encoder for ModelRecord6, shared through INSTANCE, whose static block runs once on class
 * initialization and links seven tags, 1 to 7, each built and keyed by ProtoTag.class in its own
 * one-entry map.
 */
package app.codec;

import encoders.EncodingContext;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class ModelEncoder6 implements ObjectEncoder {

    public static final ModelEncoder6 INSTANCE = new ModelEncoder6();

    // Builds the proto tag of each field in turn.
    static {
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        // FieldChain.next takes each finished map and returns the builder for the following tag,
        // so the numbers rise by one with each step: the tag-5 map yields builder6, which gets 6
        // before it is built.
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
        // The tag-7 map goes to FieldChainTail.end rather than FieldChain.next, which closes the
        // chain.
        FieldChainTail.end(CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder7.build()));
    }

    @Override
    public final void encode(Object o, Object o1) {
        ModelRecord6 data = (ModelRecord6) o;
        EncodingContext ctx = (EncodingContext) o1;
        throw null;
    }
}
