package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for TrackData values, shared through INSTANCE; its static block builds
 * a single property map for tag 1.
 */
public final class TrackEncoder implements o9.d_2 {
    public static final TrackEncoder INSTANCE = new TrackEncoder();

    // field properties, one per tag
    static {
        MapBuilder first = new MapBuilder();
        first.tag = 1;
        FrozenMaps.copyOf(PropertyMaps.of(TagAnnotation.class, first.build()));
    }

    @Override
    public final void a(Object object, Object codecRegistry) {
        // Inputs must be TrackData and o9.e_2, or the casts fail.
        TrackData trackData = (TrackData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
