/*
 * A multimap whose per-key values are lists. Each key's list is handed out inside a wrapper, and
 * the SortComparator wrapper is chosen whenever the list is RandomAccess.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public class ListMultimapImpl extends ListMultimap implements ListValuedMultimap {

    public ListMultimapImpl(RecipeDetailsBinding binding) {
        super(binding);
    }

    @Override
    public final CollectionWrapper createCollection(Object key) {
        Collection underlying = (Collection) map.get(key);
        // A key with no stored collection gets a new ArrayList of initial capacity 3, which is not
        // put into the map here.
        List list = (List) (underlying == null ? new ArrayList(3) : underlying);
        return list instanceof RandomAccess
                ? new SortComparator(this, key, list, null)
                : new CollectionWrapper(this, key, list, null);
    }
}
