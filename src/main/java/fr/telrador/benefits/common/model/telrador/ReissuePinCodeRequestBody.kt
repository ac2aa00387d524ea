/*
 * reasonId and cardId default to null, but address must always be passed, even if the value passed
 * is null.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address

data class ReissuePinCodeRequestBody(
    val reasonId: String? = null,
    val address: Address?,
    val cardId: String? = null
)
