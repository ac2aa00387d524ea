/*
 * Read-only window of length elements, starting at offset in a parent ImmutableList and sharing
 * its backing array. Example: offset 2 and length 3 map get(1) to parent.get(3) and subList(1, 3)
 * to parent.subList(3, 5), so nested windows are taken directly from the parent.
 */
package app.codec;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList parent;

    public final transient int offset;

    public final transient int length;

    @Override
    public final int endOffset() {
        // Offsets add up through the parent, so both ends are positions in the shared array.
        return parent.startOffset() + offset + length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkIndex(index, length);
        return parent.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final int startOffset() {
        return parent.startOffset() + offset;
    }

    @Override
    public final ImmutableList subList(int startIdx, int endIdx) {
        Preconditions.checkRange(startIdx, endIdx, length);
        return parent.subList(offset + startIdx, offset + endIdx);
    }

    @Override
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    public ImmutableSubList(ImmutableList list, int offset, int length) {
        super();
        this.parent = list;
        this.offset = offset;
        this.length = length;
    }
}
