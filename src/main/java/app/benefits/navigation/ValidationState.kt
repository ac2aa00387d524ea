package app.benefits.navigation

/**
 * Result of validating an input: valid, empty, or badly formatted.
 */
enum class ValidationState {
    /**
     * Value is valid.
     */
    VALID,

    /**
     * Empty value provided.
     */
    EMPTY,

    /**
     * Value format does not match the validation criteria.
     */
    FORMAT_ISSUE
}
