/*
 * Maps raw eligibility strings to enum constants, with BIMPLI_PLUS as the catch-all.
 */
package fr.telrador.benefits.common.model.telrador

enum class Eligibility(val value: String) {
    TELBETRA("TELBETRA"),
    NIE("NIE"),
    BIMPLI_PLUS("APZ+");

    companion object {
        /**
         * Any string other than TELBETRA or NIE, including unknown or empty values, yields
         * BIMPLI_PLUS.
         */
        fun fromValue(value: String): Eligibility =
            when (value) {
                TELBETRA.value -> TELBETRA
                NIE.value -> NIE
                else -> BIMPLI_PLUS
            }
    }
}
