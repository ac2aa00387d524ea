/*
 * A float amount whose currency defaults to "EUR" when the argument is omitted.
 */
package fr.telrador.benefits.common.model.telrador

import java.io.Serializable

data class TelradorAmount(
    val amount: Float,
    val currency: String = "EUR"
) : Serializable
