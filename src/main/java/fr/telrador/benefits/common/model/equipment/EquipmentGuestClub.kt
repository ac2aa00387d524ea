/*
 * Wraps only the application identifier, which may be null.
 */
package fr.telrador.benefits.common.model.equipment

data class EquipmentGuestClub(
    val applicationId: String?
)
