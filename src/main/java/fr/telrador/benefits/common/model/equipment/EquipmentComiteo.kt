package fr.telrador.benefits.common.model.equipment

/**
 * Holds the COMITEO model
 */
data class EquipmentComiteo(
    val codeClient: String?,
    val login: String?,
    val password: String?
)
