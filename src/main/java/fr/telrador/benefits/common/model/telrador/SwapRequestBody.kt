/*
 * Wraps a single TelradorAmount as the body of a swap request.
 */
package fr.telrador.benefits.common.model.telrador

data class SwapRequestBody(
    val amount: TelradorAmount
)
