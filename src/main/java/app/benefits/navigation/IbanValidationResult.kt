package app.benefits.navigation

/**
 * Represents the various outcomes of an IBAN validation.
 */
enum class IbanValidationResult {
    /**
     * Only VALID means success. The other values name distinct failure kinds.
     */
    VALID, EMPTY, FORMAT_ISSUE, UNHANDLED_IBAN
}
