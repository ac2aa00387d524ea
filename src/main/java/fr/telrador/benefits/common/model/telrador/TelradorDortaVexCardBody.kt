/*
 * Carries a name and a redirect URL as two required strings.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorDortaVexCardBody(
    val name: String,
    val redirectUrl: String
)
