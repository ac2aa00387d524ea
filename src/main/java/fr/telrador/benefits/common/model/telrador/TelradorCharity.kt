/*
 * Describes one charity; certificateDeliveryDelay and exemptionBracket, a list of the open model's
 * Exemption values, may both be null.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Exemption

data class TelradorCharity(
    val logo: String,
    val url: String,
    val label: String,
    val description: String,
    val productId: String,
    val id: String,
    val certificateDeliveryDelay: Int?,
    val exemptionBracket: List<Exemption>?
)
