/*
 * Forwards a provider's fetched access token to a LiveData, posting the token when present and
 * null otherwise.
 */
package app.wallet

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.TokenInformation

internal class AccessTokenHandler(
    private val tokenLiveData: MutableLiveData<String>,
    private val provider: Provider
) : (TokenInformation) -> Unit {

    override fun invoke(u: TokenInformation) {
        val accessToken = u.accessToken
        when {
            // Null is still posted so that an observer such as the Cado URL observer can react to
            // a missing token instead of waiting.
            accessToken != null -> {
                tokenLiveData.postValue(accessToken)
            }
            else -> {
                Timber.d("Access token of provider ${provider.providerId} is null")

                tokenLiveData.postValue(null)
            }
        }
    }
}
