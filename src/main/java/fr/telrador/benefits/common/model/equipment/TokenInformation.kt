/*
 * Gson-mapped token record whose accessToken is read from the JSON key access_token, and whose
 * equipmentsTokens nests records of the same shape.
 */
package fr.telrador.benefits.common.model.equipment

import com.google.gson.annotations.SerializedName as JsonFieldName

data class TokenInformation(
    @JsonFieldName("access_token") val accessToken: String?,
    val id: String?,
    val profileType: String?,
    val tokenDate: String?,
    val validityPeriodToken: Int?,
    val equipmentsTokens: List<TokenInformation>?
) {
    /**
     * Copies the five shared fields one to one and drops equipmentsTokens.
     */
    fun toExternalUser(): ExternalUser{
        return ExternalUser(
            accessToken = accessToken,
            id = id,
            profileType = profileType,
            tokenDate = tokenDate,
            validityPeriodToken = validityPeriodToken
        )
    }
}
