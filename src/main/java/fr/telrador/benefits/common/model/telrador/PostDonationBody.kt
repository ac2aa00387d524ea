/*
 * Donation payload with an amount, an association id, an optional address and a certificate flag.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address

data class PostDonationBody(
    val amount: TelradorAmount,
    val associationId: String,
    val address: Address?,
    val receiveCertificate: Boolean
)
