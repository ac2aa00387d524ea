/*
 * Final class overriding equals and hashCode; ProtoEncoderR6 casts the objects it encodes to it.
 */
package app.codec;

public final class ValueKeyA {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
