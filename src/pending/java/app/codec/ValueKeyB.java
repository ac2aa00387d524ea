/*
 * Final class overriding equals and hashCode; ProtoEncoderQ6 casts the objects it encodes to it.
 */
package app.codec;

public final class ValueKeyB {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
