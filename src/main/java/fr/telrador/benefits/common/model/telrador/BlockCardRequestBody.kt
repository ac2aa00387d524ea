/*
 * Request to block a card: a reason, an optional address and a reissue flag.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address

data class BlockCardRequestBody(
    val reasonId: String,
    val address: Address? = null,
    val cardReissueAutomatic: Boolean? = null
)
