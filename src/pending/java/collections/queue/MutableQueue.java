/*
 * Combines IndexedQueue and vg.c_2 into one type without adding members.
 */
package collections.queue;

public interface MutableQueue<T> extends IndexedQueue<T>, vg.c_2 {
}
