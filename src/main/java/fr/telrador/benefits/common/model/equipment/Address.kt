/*
 * Groups six address parts, each nullable, so any of them may be absent.
 */
package fr.telrador.benefits.common.model.equipment

data class Address(
    val building: String?,
    val city: String?,
    val country: String?,
    val locality: String?,
    val postalCode: String?,
    val street: String?
)
