/*
 * Fetches one user's transaction history for one product. The user's holder id for productId is
 * looked up, and the parent's transaction API is then called for the fromDate to toDate range.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.TelradorTransactionList
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import org.threeten.bp.LocalDate

/**
 * Loads the user's transactions for [productId] between [fromDate] and [toDate]
 * through the parent's transaction API.
 */
internal class VoucherHistoryQuery(
    private val parent: TransactionRepository,
    private val productId: ProductId,
    private val fromDate: LocalDate,
    private val toDate: LocalDate,
) : (User) -> Single<TelradorTransactionList> {
    override fun invoke(user: User): Single<TelradorTransactionList> {
        val telradorId = user.getHolderIdValue(productId)
        // No scheduler is applied here, so the caller decides where the request runs. Nothing is
        // cached, and each invoke issues a new call.
        return parent.transactionAPI
            .getHolderTransactions(telradorId, fromDate, toDate, true)
    }
}
