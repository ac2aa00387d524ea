/*
 * Payload holding one required Address that cannot be null.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address

data class RequestPhysicalCardRequestBody(
    val address: Address
)
