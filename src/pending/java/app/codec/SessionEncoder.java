package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for ScanData values, shared through INSTANCE; the static block chains
 * MapBuilder steps to prepare tag property maps 1, 2 and 3.
 */
public final class SessionEncoder implements o9.d_2 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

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
        // An object that is not ScanData, or a registry that is not an o9.e_2, fails these casts.
        ScanData scanData = (ScanData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
