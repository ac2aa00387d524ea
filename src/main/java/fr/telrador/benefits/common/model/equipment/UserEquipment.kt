/*
 * One equipment entry with its own token fields; every field may be null.
 */
package fr.telrador.benefits.common.model.equipment

data class UserEquipment(
    val id: String?,
    val name: String?,
    val url: String?,
    val accessToken: String?,
    val tokenDate: String?,
    val validityPeriodToken: Int?
)
