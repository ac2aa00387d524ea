/*
 * Wraps a single CVV block string in an immutable data class.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCvvRequest(
    val cvvBlock: String
)
