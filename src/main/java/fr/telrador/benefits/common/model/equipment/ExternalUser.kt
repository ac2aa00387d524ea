/*
 * Provider-side user token data with every field nullable; TokenInformation.toExternalUser builds
 * one field by field.
 */
package fr.telrador.benefits.common.model.equipment

data class ExternalUser(
    val accessToken: String?,
    val id: String?,
    val profileType: String?,
    val tokenDate: String?,
    val validityPeriodToken: Int?
)
