package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for DialogData values, shared through INSTANCE; its static block builds
 * a single property map for tag 1.
 */
public final class ToastEncoder implements o9.d_2 {
    public static final ToastEncoder INSTANCE = new ToastEncoder();

    // field properties, one per tag
    static {
        MapBuilder first = new MapBuilder();
        first.tag = 1;
        FrozenMaps.copyOf(PropertyMaps.of(TagAnnotation.class, first.build()));
    }

    @Override
    public final void a(Object object, Object codecRegistry) {
        // Inputs must be DialogData and o9.e_2, or the casts fail.
        DialogData dialogData = (DialogData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
