package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.DeliveryPoint

/**
 * Unlike TelradorEligibilities, this list is never null.
 */
data class TelradorDeliveryPoints(
    val items: List<DeliveryPoint>
)
