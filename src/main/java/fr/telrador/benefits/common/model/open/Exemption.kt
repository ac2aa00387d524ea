package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import java.io.Serializable

/**
 * For serialization to succeed, a non-null TelradorAmount limit must itself be serializable.
 */
data class Exemption(val id: Int,
                     val minimumLimit: TelradorAmount?,
                     val maximumLimit: TelradorAmount?,
                     val rate: Float?) : Serializable
