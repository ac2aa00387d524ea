package app.benefits.navigation

/**
 * Function supplier that always returns false.
 */
internal object AlwaysFalseSupplier : () -> Boolean {
    /**
     * Ignores all state, so every call returns false.
     */
    override fun invoke(): Boolean {
        return false
    }
}
