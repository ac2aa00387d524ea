/*
 * Contract for a keyed, titled resource with an enabled flag, an integer state and start, stop,
 * reset and release operations.
 */
package app.model;

public interface ResourceHandle {
    String getKey();

    String getTitle();

    boolean isEnabled();

    int getState();

    void start();

    void stop();

    void reset();

    void release();
}
