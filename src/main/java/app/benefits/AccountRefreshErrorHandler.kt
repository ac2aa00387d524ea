package app.benefits

import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * A failed refresh forgets the stored account of the product, so that no stale account is shown,
 * and passes the error on.
 */
class AccountRefreshErrorHandler(
    private val repository: AccountRepository,
    private val productId: ProductId
) : Function<Throwable, Single<Account>> {
    override fun apply(error: Throwable): Single<Account> {
        Timber.d(error, "Account refresh failed for $productId")
        repository.accountDAO.deleteAccount(productId.value)
        return Single.error(error)
    }
}
