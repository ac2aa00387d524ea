package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for SummaryData values, shared through INSTANCE. Its static block
 * builds tag property maps 1 to 4, with each step starting a fresh MapBuilder from
 * Texts.newBuilderFrom.
 */
public final class SummaryEncoder implements o9.d_2 {
    public static final SummaryEncoder INSTANCE = new SummaryEncoder();

    // field properties, one per tag
    static {
        MapBuilder first = new MapBuilder();
        first.tag = 1;
        MapBuilder second = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, first.build()));
        second.tag = 2;
        MapBuilder third = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, second.build()));
        third.tag = 3;
        MapBuilder fourth = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, third.build()));
        fourth.tag = 4;
        FrozenMaps.copyOf(PropertyMaps.of(TagAnnotation.class, fourth.build()));
    }

    @Override
    public final void a(Object object, Object codecRegistry) {
        // An object that is not SummaryData, or a registry that is not an o9.e_2, fails these
        // casts with ClassCastException.
        SummaryData summaryData = (SummaryData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
