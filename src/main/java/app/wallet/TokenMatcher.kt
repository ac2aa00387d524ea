/*
 * From the tokens returned for a provider, picks the one whose id equals the requested equipment
 * token's enum name and posts its access token.
 */
package app.wallet

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.TokenInformation

internal class TokenMatcher(
    private val tokenLiveData: MutableLiveData<String>,
    private val equipmentTokenId: EquipmentTokenId,
    private val provider: Provider
) : (TokenInformation) -> Unit {

    override fun invoke(input: TokenInformation) {
        // For example, EquipmentTokenId.CESU matches an entry with id "CESU"; a null token list or
        // no match logs a line and posts null.
        val information =
            input.equipmentsTokens?.find { it.id == equipmentTokenId.name }

        when {
            information != null -> tokenLiveData.postValue(information.accessToken)
            else -> {
                Timber.d("Access token of equipment $equipmentTokenId for provider ${provider.providerId} is null")

                tokenLiveData.postValue(null)
            }
        }
    }
}
