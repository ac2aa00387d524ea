/*
 * Ties each result outcome to an integer code, and fromCode turns a raw code back into its
 * constant.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorDortaVexCardResultStatus(
    val code: Int
) {
    SUCCESS(0),
    BAD_CONFIGURATION(10),
    BAD_REFERENCE(11),
    BAD_ACCOUNT_CONFIGURATION(12),
    BANK_OR_SUPPLIER(13),
    SYSTEM_ERROR(14),
    ANTI_FRAUD_ENGINE(15),
    /**
     * Its code 2000 sits apart from 0 and 10 to 15, and fromCode(2000) gives null, not this entry.
     */
    UNDEFINED(2000);

    companion object {
        // UNDEFINED is not matched; unknown codes give null
        fun fromCode(code: Int): TelradorDortaVexCardResultStatus? =
            when (code) {
                // Each branch compares against an entry's code, so fromCode(13) returns
                // BANK_OR_SUPPLIER.
                SUCCESS.code -> SUCCESS
                BAD_CONFIGURATION.code -> BAD_CONFIGURATION
                BAD_REFERENCE.code -> BAD_REFERENCE
                BAD_ACCOUNT_CONFIGURATION.code -> BAD_ACCOUNT_CONFIGURATION
                BANK_OR_SUPPLIER.code -> BANK_OR_SUPPLIER
                SYSTEM_ERROR.code -> SYSTEM_ERROR
                ANTI_FRAUD_ENGINE.code -> ANTI_FRAUD_ENGINE
                else -> null
            }
    }
}
