package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.TotalAvailable
import fr.telrador.benefits.common.model.open.DortaVexCard
import api.HolderAccountsService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import app.benefits.PlusCardFunction as BimpliCardFunction

class AccountRepository(
            val userRepository : UserRepository,
            val employeeRepository: DortaVexRepository,
            val accountDAO: app.benefits.dao.AccountStore,
            val accountAPI: HolderAccountsService,
            val ioScheduler: Scheduler

    ) {

    /** A holder's account, from the remote api. */
    fun getAccount(holderId: String): Observable<TelradorAccount> = accountAPI.getHolderAccounts(holderId)

    /**
     * Fetch the account with the given product id from the local store.
     * @param productId : the object containing the account's product id
     */
    fun fetchAccount (productId: ProductId): Flowable<Account?> =
            accountDAO.findAccount(productId.value)
                    .subscribeOn(ioScheduler)

    /** The balance of the stored account with the given product id that can be spent. */
    fun getAccountDetails(productId: ProductId): Single<TotalAvailable> =
            fetchAccount(productId).firstOrError()
                    .map { TotalAvailable(it!!.totalSpendingAvailableVintage ?: it.totalSpendingAvailable) }

    /**
     * Refresh the account with the given product id from the remote api.
     * @param productId : the object containing the account's product id
     */
    fun refreshAccount(productId: ProductId): Completable {
        Timber.d("6 - AccountRepo refresh() call")
        // holders shared between the steps below
        val accountHolder = Ref.ObjectRef<Account?>()
        val natAccountHolder = Ref.ObjectRef<TelradorAccount?>()
        val cardHolder = Ref.ObjectRef<DortaVexCard?>()
        val userHolderIdHolder = Ref.ObjectRef<String>()
        // Each step is built on the previous one; AccountRefreshFunction receives
        // userHolderIdHolder, which AccountMigrationUseCase also reads.
        val holderIdStep = userRepository.getCachedAuthenticatedUser()
                .flatMap(AccountRefreshFunction(productId, this, userHolderIdHolder))
        // natAccountHolder is handed here first and read again by the migration step.
        val natAccountStep = holderIdStep
                .flatMap(SupplementaryPaymentFunction(natAccountHolder, this))
        // cardHolder is given to BimpliCardFunction before the migration step that also receives
        // it.
        val cardStep = natAccountStep
                .flatMap(BimpliCardFunction(productId, this, cardHolder))
        val accountStep = cardStep.flatMap(
                AccountMigrationUseCase(userHolderIdHolder, this,
                        accountHolder, productId, natAccountHolder, cardHolder))
        // The saved account is returned unchanged, so callers see the same object the store
        // received.
        val savedStep = accountStep.map { account ->
            accountDAO.add(account)
            account
        }
        // AccountRefreshErrorHandler is attached after saving, so it is applied to the whole
        // chain.
        val observable: Single<Account> =
                savedStep.onErrorResumeNext(AccountRefreshErrorHandler(this, productId))
                        .subscribeOn(ioScheduler)

        return observable.ignoreElement()

    }

}
