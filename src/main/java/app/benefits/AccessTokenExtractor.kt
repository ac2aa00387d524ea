/*
 * Returns a token result's access token, throwing when it is null.
 */
package app.benefits

import fr.telrador.benefits.common.model.equipment.TokenInformation

internal object AccessTokenExtractor : (TokenInformation) -> String {
    override fun invoke(result: TokenInformation): String {
        return result.accessToken!!
    }
}
