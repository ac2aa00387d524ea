package fr.telrador.benefits.common.model.equipment

/**
 * Holds the model for the equipment to add
 */
data class EquipmentToAdded(
    val externalId: String?,
    val providerId: String?,
    val profileType: String?,
    val equipmentCADOEmployee: EquipmentCADOEmployee?,
    val equipmentCADOManager: EquipmentCADOManager?,
    val equipmentComiteo: EquipmentComiteo?,
    val equipmentguestClub: EquipmentGuestClub?,
    val equipmentNIT: EquipmentNIT?
)
