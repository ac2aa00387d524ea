/*
 * ListIterator wrapper over a delegate held by ForwardingIterator. Backward elements pass through
 * transform, index queries come straight from the delegate, and add and set always throw.
 */
package app.codec;

import java.util.ListIterator;

public abstract class ForwardingListIterator extends ForwardingIterator implements ListIterator {
    public ForwardingListIterator(ListIterator delegate) {
        super(delegate);
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) delegate).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) delegate).nextIndex();
    }

    @Override
    public final Object previous() {
        // Positions stay the delegate's, since only the returned element is transformed.
        return transform(((ListIterator) delegate).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) delegate).previousIndex();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
