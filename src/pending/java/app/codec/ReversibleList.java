/*
 * List view over delegate whose size and clear go straight to it; AbstractSequentialList builds
 * element access on listIterator, which wraps the delegate's iterator so that elements pass
 * through transformer.
 */
package app.codec;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ReversibleList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final Transformer transformer;

    public ReversibleList(List delegate, Transformer transformer) {
        // Calling getClass makes a null delegate throw NullPointerException at construction.
        delegate.getClass();
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new TransformingListIterator(this, this.delegate.listIterator(index));
    }
}
