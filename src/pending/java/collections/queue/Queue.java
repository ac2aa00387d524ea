/*
 * Queue contract: offer returns a boolean, poll takes an element, plus isEmpty and clear.
 */
package collections.queue;

public interface Queue<T> {
    boolean offer(T t);
    T poll();
    boolean isEmpty();
    void clear();

}
