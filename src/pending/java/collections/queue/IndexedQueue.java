/*
 * Queue that also maps an int argument to an index through indexOf.
 */
package collections.queue;

public interface IndexedQueue<T> extends Queue<T>{
    int indexOf(int i);
}
