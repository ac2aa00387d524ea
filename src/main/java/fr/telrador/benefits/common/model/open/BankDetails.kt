/*
 * Holds bank account identifiers where only the IBAN must be supplied.
 */
package fr.telrador.benefits.common.model.open

/**
 * When no bic is passed, it takes the literal NOTPROVIDED rather than null.
 */
data class BankDetails(val bic: String = "NOTPROVIDED",
                       val iban: String)
