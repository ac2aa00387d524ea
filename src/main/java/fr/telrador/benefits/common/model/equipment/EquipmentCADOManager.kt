package fr.telrador.benefits.common.model.equipment

/**
 * Holds the CADO manager's model
 */
data class EquipmentCADOManager(
    val applicationId: String?,
    val cellPhoneNumber: String?,
    val compagny: Compagny?,
    val functionId: String?,
    val loginCado: String?,
    val mailOptin: Boolean?
)
