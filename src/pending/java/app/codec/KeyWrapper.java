/*
 * A final class that overrides only equality and hashing.
 */
package app.codec;

public final class KeyWrapper {

    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
