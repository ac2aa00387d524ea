/*
 * Logs a failed equipment token fetch with its equipment and provider ids, then posts null so that
 * observers fall back as they do for a missing token.
 */
package app.wallet

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.common.model.equipment.Provider

internal class TokenErrorHandler(
    private val tokenLiveData: MutableLiveData<String>,
    private val equipmentTokenId: EquipmentTokenId,
    private val provider: Provider
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Timber.d("Error when tried to get access token for equipment $equipmentTokenId provider ${provider.providerId}")

        tokenLiveData.postValue(null)
    }
}
