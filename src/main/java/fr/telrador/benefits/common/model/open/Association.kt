/*
 * Describes a charity as a Serializable value, built directly or from a TelradorCharity.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorCharity

import java.io.Serializable

data class Association(
        val name: String,
        val description: String,
        val logoUrl: String,
        val imageUrl: String,
        val id: String,
        val certificateDeliveryDelay: Int?,
        val exemptionBracket: List<Exemption>?
) : Serializable {

    /**
     * Maps fields by position: label becomes name, logo becomes logoUrl and url becomes imageUrl,
     * so reordering the primary constructor would silently swap values.
     */
    constructor(telradorCharity: TelradorCharity) : this(
            telradorCharity.label,
            telradorCharity.description,
            telradorCharity.logo,
            telradorCharity.url,
            telradorCharity.id,
            telradorCharity.certificateDeliveryDelay,
            telradorCharity.exemptionBracket
    )
}
