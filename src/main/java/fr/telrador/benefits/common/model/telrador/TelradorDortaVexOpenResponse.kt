/*
 * Holds the single id string carried by a DortaVex open response.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorDortaVexOpenResponse(
    val id: String
)
