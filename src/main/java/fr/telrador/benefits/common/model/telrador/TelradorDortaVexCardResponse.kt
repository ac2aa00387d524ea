package fr.telrador.benefits.common.model.telrador

/**
 * id is a String here, unlike the Int id of TelradorDortaVexCard.
 */
data class TelradorDortaVexCardResponse(
    val id: String,
    val formUrl: String
)
