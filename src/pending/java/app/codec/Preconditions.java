/*
 * Argument check that throws IllegalArgumentException, naming the argument and its value, when an
 * int is negative; zero passes.
 */
package app.codec;

public final class Preconditions {
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }
}
