/*
 * Login, password and profile type for a provider; each may be null.
 */
package fr.telrador.benefits.common.model.equipment

data class ProviderCredential(
    val login: String?,
    val password: String?,
    val profileType: String?
)
