/*
 * Cursor-based iterator over an ImmutableList that reads through list.get and refuses writes via
 * ReadOnlyListIterator. The cursor sits between elements: next reads at the cursor and then
 * advances, while previous steps back and then reads. Example: with size 3 and a start of 3,
 * hasNext is false, and previous returns element 2 and leaves the cursor at 2.
 */
package app.codec;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends ReadOnlyListIterator {
    /**
     * Size is taken once at construction and bounds the cursor from then on.
     */
    public final int size;

    public int cursor;

    public final ImmutableList list;

    @Override
    public final boolean hasNext() {
        return canAdvance();
    }

    @Override
    public final boolean hasPrevious() {
        return canRewind();
    }

    @Override
    public final Object next() {
        return nextValue();
    }

    @Override
    public final Object previous() {
        return previousValue();
    }

    public IndexedListIterator(ImmutableList list, int index) {
        super();
        int size = list.size();
        // The start index is checked against size before anything is stored.
        Preconditions.checkPosition(index, size);
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object nextValue() {
        if (!canAdvance()) {
            throw new NoSuchElementException();
        }
        return list.get(cursor++);
    }

    public final Object previousValue() {
        if (!canRewind()) {
            throw new NoSuchElementException();
        }
        return list.get(--cursor);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    public final boolean canAdvance() {
        return cursor < size;
    }

    public final boolean canRewind() {
        return cursor > 0;
    }
}
