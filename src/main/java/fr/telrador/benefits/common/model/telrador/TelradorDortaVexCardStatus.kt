package fr.telrador.benefits.common.model.telrador

/**
 * The three states held by TelradorDortaVexCard.status.
 */
enum class TelradorDortaVexCardStatus {
    INVALID,
    VALID,
    IN_PROGRESS
}
