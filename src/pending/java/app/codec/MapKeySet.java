/*
 * A live set view of a map's keys: membership, emptiness and size are read straight from the map,
 * which must be non-null (checked in the constructor).
 */
package app.codec;

import java.util.Map;

public class MapKeySet extends AbstractSetBase {
    public final Map backingMap;

    public MapKeySet(Map map) {
        map.getClass();
        this.backingMap = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
