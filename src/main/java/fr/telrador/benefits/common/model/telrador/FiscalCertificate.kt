/*
 * Records, for one association id, whether a fiscal certificate is wanted.
 */
package fr.telrador.benefits.common.model.telrador

data class FiscalCertificate(
    val associationId: Int,
    val receiveFiscalCertificate: Boolean
)
