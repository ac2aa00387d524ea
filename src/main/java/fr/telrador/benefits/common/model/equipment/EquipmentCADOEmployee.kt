package fr.telrador.benefits.common.model.equipment

/**
 * Holds the CADO employee's model
 */
data class EquipmentCADOEmployee(
    val address: Address,
    val applicationId: String?,
    val birthDate: String?,
    val card: CardCADO,
    val cellPhoneNumber: String?,
    val mailOptin: Boolean?,
    val smsOptin: Boolean?
)
