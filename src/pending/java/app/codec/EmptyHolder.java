/*
 * Carries no fields or methods, so every instance is alike and holds no state.
 */
package app.codec;

public final class EmptyHolder {
}
