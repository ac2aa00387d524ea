/*
 * List iterator over a ReversibleList's backing iterator that maps each element through the
 * owner's transformer whenever ForwardingListIterator calls transform.
 */
package app.codec;

import java.util.ListIterator;

public final class TransformingListIterator extends ForwardingListIterator {
    public final ReversibleList owner;

    public TransformingListIterator(ReversibleList list, ListIterator backingIterator) {
        super(backingIterator);
        this.owner = list;
    }

    @Override
    public final Object transform(Object from) {
        return this.owner.transformer.apply(from);
    }
}
