/*
 * Provides the shared set operations of a view over a map entry set. It casts itself to
 * MapEntrySet, so clear, isEmpty and size read that entry set's map directly. removeAll and
 * retainAll first try a bulk route, ParcelWriter.removeAllFrom or the superclass. If that route
 * throws UnsupportedOperationException, each falls back to a loop driven by this set's own remove
 * or contains.
 */
package app.codec;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractKeySetView extends AbstractSetBase {
    @Override
    public final void clear() {
        ((MapEntrySet) this).map.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((MapEntrySet) this).map.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // Calling getClass forces a NullPointerException for a null argument before either path
        // runs.
        collection.getClass();
        try {
            return ParcelWriter.removeAllFrom(this, collection);
        } catch (UnsupportedOperationException unused) {
            // Fall back to removing the entries one by one
            Iterator it = collection.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                // The |= keeps the result true once any single removal succeeds; later false
                // results cannot reset it.
                changed |= ((MapEntrySet) this).remove(it.next());
            }
            return changed;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Fall back to retaining the keys of the contained entries
            int size = collection.size();
            // Sizes the HashSet so the expected elements fit under a 0.75 load factor. Sizes below
            // 3 get one extra slot: 2 becomes 3, and a negative size throws first. Larger sizes
            // are divided by 0.75 and rounded up, so 6 becomes 8. Sizes of 2^30 or more clamp to
            // Integer.MAX_VALUE.
            if (size < 3) {
                Preconditions.checkNonNegative(size, "expectedSize");
                size++;
            } else {
                size = size < 1073741824 ? (int) Math.ceil(((double) size) / 0.75d) : Integer.MAX_VALUE;
            }

            HashSet hashSet = new HashSet(size);
            for (Object o : collection) {
                // Only objects this set contains count, and of those only Map.Entry instances add
                // a key; anything else is ignored.
                if (contains(o)) {
                    if (o instanceof Map.Entry) {
                        hashSet.add(((Map.Entry) o).getKey());
                    }
                }
            }
            // Runs the retain against the same map's key view with the collected keys, and returns
            // that call's result.
            return ((AbstractSetBase) ((MapEntrySet) this).map.keyView.view()).retainAll(hashSet);
        }
    }

    /**
     * Left abstract so each subclass decides entry membership, which the retainAll fallback relies
     * on.
     */
    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final int size() {
        return ((MapEntrySet) this).map.size();
    }
}
