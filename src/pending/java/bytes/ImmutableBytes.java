package bytes;

import app.codec.DateFormats;

import java.util.Arrays;

/** Wrapper around a copy of a byte array, compared and hashed by content. */
public final class ImmutableBytes {

    public final byte[] bytes;

    /**
     * Copies the first length bytes, so later writes to the source array do not reach this object.
     * A length above bytes.length makes arraycopy throw.
     */
    public ImmutableBytes(byte[] bytes, int length) {
        this.bytes = new byte[length];
        System.arraycopy(bytes, 0, this.bytes, 0, length);
    }

    /**
     * Returns a new {@code ImmutableBytes} object wrapping a copy of {@code bytes}.
     *
     * @param bytes non-null bytes to wrap in an {@code ImmutableBytes} object
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static ImmutableBytes copyOf(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new ImmutableBytes(bytes, bytes.length);
    }

    @Override
    public final boolean equals(Object other) {
        // A null or foreign type yields false. Equal contents compare equal even across distinct
        // arrays.
        return !(other instanceof ImmutableBytes)
                ? false
                : Arrays.equals(((ImmutableBytes) other).bytes, bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Bytes(").append(DateFormats.encode(bytes)).append(")").toString();
    }
}
