package app.functional

/**
 * Supplies one value.
 */
interface ValueSupplier<V> : Supplier<V>
