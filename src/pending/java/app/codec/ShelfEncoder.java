package app.codec;

import tags.MapBuilder;

/**
 * Stateless o9.d_2 encoder for ItemData values, shared through INSTANCE; its static block builds
 * tag property maps for tags 1 and 2.
 */
public final class ShelfEncoder implements o9.d_2 {
    public static final ShelfEncoder INSTANCE = new ShelfEncoder();

    // field properties, one per tag
    static {
        MapBuilder first = new MapBuilder();
        first.tag = 1;
        MapBuilder second = Texts.newBuilderFrom(PropertyMaps.of(TagAnnotation.class, first.build()));
        second.tag = 2;
        FrozenMaps.copyOf(PropertyMaps.of(TagAnnotation.class, second.build()));
    }

    @Override
    public final void a(Object object, Object codecRegistry) {
        // Inputs must be ItemData and o9.e_2, or these casts throw ClassCastException.
        ItemData itemData = (ItemData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
