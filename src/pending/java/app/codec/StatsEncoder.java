/*
 * Encoder for InferenceStats, shared through INSTANCE, that writes logEventKey, eventCount and
 * inferenceDurationStats in that order under descriptors tagged 1, 2 and 3.
 */
package app.codec;

import java.util.HashMap;

import encoders.EncodingContext;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import proto.ProtoFieldBuilder;

public final class StatsEncoder implements ObjectEncoder {

    public static final StatsEncoder INSTANCE = new StatsEncoder();

    public static final FieldDescriptor logEventKey;

    public static final FieldDescriptor eventCount;

    public static final FieldDescriptor inferenceDurationStats;

    static {
        // Each descriptor is built once on class initialization from a fresh builder with its own
        // tag, kept in a one-entry map keyed by ProtoTag.class and passed in with the field name.
        ProtoFieldBuilder builder1 = new ProtoFieldBuilder();
        builder1.tag = 1;
        HashMap tags1 = CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder1.build());
        logEventKey = new FieldDescriptor("logEventKey", androidx.fragment.app.z0_2.h(tags1));
        ProtoFieldBuilder builder2 = new ProtoFieldBuilder();
        builder2.tag = 2;
        HashMap tags2 = CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder2.build());
        eventCount = new FieldDescriptor("eventCount", androidx.fragment.app.z0_2.h(tags2));
        ProtoFieldBuilder builder3 = new ProtoFieldBuilder();
        builder3.tag = 3;
        HashMap tags3 = CodecUtils.singletonMapOfEncoder(ProtoTag.class, builder3.build());
        inferenceDurationStats = new FieldDescriptor("inferenceDurationStats", androidx.fragment.app.z0_2.h(tags3));
    }

    @Override
    public final void encode(Object o, Object o1) {
        InferenceStats data = (InferenceStats) o;
        EncodingContext ctx = (EncodingContext) o1;
        // The add calls follow tag order, and each descriptor name matches the InferenceStats
        // field it reads.
        ctx.add(logEventKey, data.logEventKey);
        ctx.add(eventCount, data.eventCount);
        ctx.add(inferenceDurationStats, data.inferenceDurationStats);
    }
}
