/*
 * Fetches the APZ and MOB accounts from AccountRepository and maps each one to a DetailsService of
 * its type. Both streams become LiveData, and a MediatorLiveData merges them into one services
 * list that is rebuilt whenever either source emits.
 */
package app.details

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import app.benefits.UserRepository
import app.benefits.AccountRepository
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import app.details.ServicesViewModel.LoadAction
import app.ui.base.ListViewModel
import com.google.common.base.Optional as b_2
import com.google.common.base.Optional.of as c_2
import io.reactivex.Scheduler as n_2

class ServicesViewModel(
        val userRepository: UserRepository,
        val accountRepository: AccountRepository,
        mainScheduler: n_2
) : ListViewModel<LoadAction>(mainScheduler) {

    private val apzAccount: LiveData<DetailsService?>
    private val mobAccount: LiveData<DetailsService?>

    /**
     * The account sources are assigned here, above the services declaration, because Kotlin runs
     * initializers in order. The mediator's addSource calls would otherwise see unassigned fields.
     */
    init {
        // An account becomes a service only when its Optional is present; otherwise this
        // source emits null.
        apzAccount = accountRepository.fetchAccount(ProductId.APZ)
            .map<b_2<Account>> { c_2(it) }
            .map { if (it.isPresent) it.get().buildService(ServiceTypes.APZ) else null }
            .toLiveData(null, LoadAction.LOAD_APZ_ACCOUNT)

        mobAccount = accountRepository.fetchAccount(ProductId.MOB)
            .map<b_2<Account>> { c_2(it) }
            .map { if (it.isPresent) it.get().buildService(ServiceTypes.MOB) else null }
            .toLiveData(null, LoadAction.LOAD_MOB_ACCOUNT)
    }

    /**
     * The list always puts APZ before MOB and drops nulls. For example, a loaded APZ account with
     * MOB still null gives a one-element list.
     */
    val services = MediatorLiveData<List<DetailsService>>().apply {
        addSource(apzAccount) {
            value = listOfNotNull(it, mobAccount.value)
        }
        addSource(mobAccount) {
            value = listOfNotNull(apzAccount.value, it)
        }
    }

    /**
     * A missing available spending amount is shown as 0.0 rather than failing.
     */
    private fun Account.buildService(type: ServiceTypes) = DetailsService(
            serviceType = type,
            amount = totalSpendingAvailableVintage ?: 0.0f,
            expirationDate = expirationDate
    )

    enum class LoadAction {
        REFRESH,
        LOAD_APZ_ACCOUNT,
        LOAD_MOB_ACCOUNT
    }
}
