package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for SessionData values, shared through INSTANCE; its static block
 * prepares tag property maps for tags 1, 2 and 3.
 */
public final class ResultEncoder implements o9.d_2 {
    public static final ResultEncoder INSTANCE = new ResultEncoder();

    // field properties, one per tag
    static {
        MapBuilder first = new MapBuilder();
        first.tag = 1;
        MapBuilder second = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, first.build()));
        second.tag = 2;
        MapBuilder third = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, second.build()));
        third.tag = 3;
        FrozenMaps.copyOf(PropertyMaps.of(TagAnnotation.class, third.build()));
    }

    @Override
    public final void a(Object object, Object codecRegistry) {
        // Here context holds the SessionData and assessment holds the registry; wrong types fail
        // these casts.
        SessionData context = (SessionData) object;
        o9.e_2 assessment = (o9.e_2) codecRegistry;
        throw null;
    }
}
