/*
 * Reads transactions over a date range, either for a holder's main account or for a supplementary
 * payment. Retrofit turns the LocalDate bounds into query strings through its string converter,
 * which by default uses toString and so gives the ISO date form. The boolean is sent as true or
 * false under includeSecondaryHolderTransactions.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorTransactionList
import org.threeten.bp.LocalDate
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single as o_2

interface TransactionsApi {

    /**
     * Get all account transactions
     */
    @GET("holder/v1/holders/{holderId}/accounts/main/transactions")
    fun getHolderTransactions(
        @Path(value = "holderId", encoded = true) holderId: String,
        @Query("fromDate") fromDate: LocalDate,
        @Query("toDate") toDate: LocalDate,
        @Query("includeSecondaryHolderTransactions") includeSecondaryHolderTransactions: Boolean
    ): o_2<TelradorTransactionList>

    /**
     * Get a supplementary payment's transactions
     */
    @GET("supplementaryPayment/v1/supplementaryPayments/{supplementaryPaymentId}/transactions")
    fun getSupplementaryTransactions(
        @Path(value = "supplementaryPaymentId", encoded = true) supplementaryPaymentId: String,
        @Query("fromDate") fromDate: LocalDate,
        @Query("toDate") toDate: LocalDate
    ): o_2<TelradorTransactionList>
}
