/*
 * Base for list iterators that refuse changes: add, set and remove each throw
 * UnsupportedOperationException, leaving traversal to subclasses.
 */
package app.codec;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator implements ListIterator, Iterator {
    @Deprecated
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        // throwUnsupported always throws, so remove never returns.
        throwUnsupported();
        throw null;
    }

    @Override
    @Deprecated
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyListIterator() {
    }
}
