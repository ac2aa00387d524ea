/*
 * Abstract multimap that keeps one value collection per key in map, a transient field that default
 * serialization skips.
 */
package app.codec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class MultiValueMap extends AbstractMultimap implements Serializable {
    public transient Map map;

    public MultiValueMap(BackingMap delegateMap) {
        // A delegate that already holds entries is rejected, so the map starts empty.
        if (!delegateMap.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = delegateMap;
    }

    @Override
    public final boolean put(Object key, Long value) {
        Collection values = (Collection) this.map.get(key);
        // A missing key gets a new ArrayList of capacity 3 that holds the value; since ArrayList
        // keeps duplicates, calling put("k", 5L) twice leaves [5, 5] and returns true both times.
        boolean entryCreated = values == null;
        if (entryCreated) {
            int estimatedValuesCapacity = 3;
            values = new ArrayList(estimatedValuesCapacity);
            if (!values.add(value)) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            this.map.put(key, values);
        } else if (!values.add(value)) {
            return false;
        }
        return true;
    }
}
