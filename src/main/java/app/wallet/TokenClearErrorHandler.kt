/*
 * On any fetch error, posts null so that observers treat the token as missing.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData

internal class TokenClearErrorHandler(
    private val tokenLiveData: MutableLiveData<String>
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        tokenLiveData.postValue(null)
    }
}
