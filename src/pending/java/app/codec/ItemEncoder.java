/*
 * Stateless o9.d_2 encoder for BadgeData values, used through INSTANCE; the static block chains
 * three MapBuilder steps to prepare tag property maps 1, 2 and 3.
 */
package app.codec;

import tags.MapBuilder;

public final class ItemEncoder implements o9.d_2 {
    public static final ItemEncoder INSTANCE = new ItemEncoder();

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
        // An object that is not BadgeData, or a registry that is not an o9.e_2, fails these casts.
        BadgeData badgeData = (BadgeData) object;
        o9.e_2 context = (o9.e_2) codecRegistry;
        throw null;
    }
}
