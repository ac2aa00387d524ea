/*
 * Groups six nullable fields, with headCount as the only numeric one.
 */
package fr.telrador.benefits.common.model.equipment

data class Compagny(
    val apeCode: String?,
    val headCount: Int?,
    val name: String?,
    val siret: String?,
    val type: String?,
    val vat: String?
)
