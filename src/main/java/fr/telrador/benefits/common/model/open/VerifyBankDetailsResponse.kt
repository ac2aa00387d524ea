/*
 * Holds a validity flag plus an optional reason, which may be null.
 */
package fr.telrador.benefits.common.model.open

data class VerifyBankDetailsResponse(
    val isValid: Boolean,
    val reason: String?
) {
    override fun toString(): String {
        return "VerifyBankDetailsResponse(isValid=$isValid, reason=$reason)"
    }
}
