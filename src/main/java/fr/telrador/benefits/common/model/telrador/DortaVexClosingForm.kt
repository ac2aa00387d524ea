/*
 * Holds employee, BIC, IBAN and email for a closing request.
 */
package fr.telrador.benefits.common.model.telrador

data class DortaVexClosingForm(val employee: String, val bic: String, val iban: String, val email: String)
