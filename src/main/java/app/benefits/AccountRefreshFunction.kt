/*
 * Mapping step that takes a User, stores its holder ID for the given product in a shared
 * reference, and returns the first account emitted for that holder, subscribed on the repository's
 * IO scheduler. Because the holder ID lives in the shared Ref, the surrounding chain can read it
 * after this step has run.
 */
package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import io.reactivex.functions.Function
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import timber.log.Timber
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

/**
 * Maps the user to the accounts list.
 */
internal class AccountRefreshFunction(
    private val productId: ProductId,
    private val repository: AccountRepository,
    private val userHolderId: Ref.ObjectRef<String>
) : Function<User, Single<TelradorAccount>> {

    override fun apply(user: User): Single<TelradorAccount> {
        Timber.d("7 - AccountRepo refresh() flatMap productId: $productId")
        userHolderId.element = user.getHolderIdValue(productId)

        // If the user has no holder ID for this product, the step throws
        // UninitializedPropertyAccessException and the accounts API is never called.
        val holderId = userHolderId.element
            ?: throw UninitializedPropertyAccessException("lateinit property userHolderId has not been initialized")
        return repository.accountAPI.getHolderAccounts(holderId).firstOrError().subscribeOn(repository.ioScheduler)
    }
}
