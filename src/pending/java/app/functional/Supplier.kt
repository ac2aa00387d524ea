package app.functional

/**
 * Retrieves an instance of the appropriate type.
 */
interface Supplier<R> {

    /**
     * Returns Any? rather than R, so callers must cast the result.
     */
    fun get(): Any?
}
