/*
 * Fetches the accounts of one holder, whose id goes into the path unescaped; the key maps to
 * Ho_02.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface HolderAccountsService {

    @GET("holder/v1/holders/{holderId}/accounts")
    fun getHolderAccounts(@Path(value = "holderId", encoded = true) holderId: String): Observable<TelradorAccount>

}
