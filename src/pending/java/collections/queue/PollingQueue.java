/*
 * Queue that redeclares poll with the same signature and adds nothing else.
 */
package collections.queue;

public interface PollingQueue<T> extends Queue<T> {
    @Override
    T poll();
}
