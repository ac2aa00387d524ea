/*
 * Both fields default to null, so a body may set either field alone.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorDortaVexUpdateBody(
    val transactionPaymentLimit: TelradorAmount? = null,
    val status: TelradorDortaVexStatus? = null
)
