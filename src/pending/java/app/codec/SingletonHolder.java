/*
 * Holds one shared instance in a static field; ensureInstance is synchronized, so concurrent first
 * calls through it create only one instance.
 */
package app.codec;

public final class SingletonHolder {
    public static SingletonHolder instance;

    public SingletonHolder() {
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
    }
}
