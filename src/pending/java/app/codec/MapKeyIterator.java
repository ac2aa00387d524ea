/*
 * Key iterator for a MultiMap, built on an entry iterator. next remembers the entry and returns
 * its key; remove drops that entry through the delegate and empties its value collection.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapKeyIterator implements Iterator {
    public final Iterator delegate;

    public Map.Entry lastEntry;

    public final MultiMap map;

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        lastEntry = (Map.Entry) delegate.next();
        return lastEntry.getKey();
    }

    @Override
    public final void remove() {
        Map.Entry lastEntry = this.lastEntry;
        if (lastEntry == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // The value collection is read before the entry is removed, so it can still be cleared
        // afterwards.
        Collection values = (Collection) lastEntry.getValue();
        delegate.remove();
        map.backing.getClass();
        values.size();
        values.clear();
        this.lastEntry = null;
    }

    public MapKeyIterator(MultiMap multiMap, Iterator entryIterator) {
        map = multiMap;
        delegate = entryIterator;
    }
}
