/*
 * Loads the account of the user's holder for one product, subscribing on the repository's io
 * scheduler.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Observable

class HolderIdLookup2(
    private val holderRepository: AccountRepository,
    private val productId: ProductId): (User) -> Observable<TelradorAccount> {

    /**
     * The repository call is made when invoked; only its subscription is moved to the io
     * scheduler.
     */
    override fun invoke(user: User): Observable<TelradorAccount> = holderRepository.getAccount(user.getHolderIdValue(productId))
        .subscribeOn(holderRepository.ioScheduler)
}
