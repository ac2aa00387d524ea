/*
 * Builds one CesuCard for the current user by combining ready vouchers with employee account data,
 * then publishes it through cesuCards. Two chains each start from the cached authenticated user:
 * one is mapped by ReadyVouchersLoader and the other by EmployeeLoader. Both are subscribed on the
 * repository's io scheduler. Single.zip waits for both results and passes the pair to
 * CesuTotalCalculator, and the combined Single is handed to subscribeItem tagged
 * GET_USER_CESU_CARDS.
 */
package app.benefits.navigation

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.benefits.AddressUpdateService
import app.benefits.CesuTotalCalculator
import app.benefits.EmployeeLoader
import app.benefits.ReadyVouchersLoader
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.open.CesuEVouchersAccount
import fr.telrador.benefits.common.model.open.CesuVouchers
import io.reactivex.functions.BiFunction
import io.reactivex.Scheduler as n_2
import io.reactivex.Single as o_2

class CesuCardViewModel(
    val voucherRepository: AddressUpdateService,
    mainScheduler: n_2
) : ListViewModel<CesuCardViewModel.CesuCardAction>(mainScheduler) {

    enum class CesuCardAction {
        GET_USER_CESU_CARDS
    }

    /**
     * Set with postValue, so it can be updated from the io thread; it starts as null.
     */
    val cesuCards = MutableLiveData<CesuCard?>()

    fun loadCesuCards(){
        // The cached user is asked for separately for vouchers and for the employee, giving two
        // independent sources.
        val cardsLoaded = voucherRepository.userRepository.getCachedAuthenticatedUser()
        val readyVouchersLoader = ReadyVouchersLoader(voucherRepository)
        val vouchersInfo = cardsLoaded.flatMap { cards ->
            readyVouchersLoader.invoke(cards)
        }.subscribeOn(voucherRepository.ioScheduler)
        val employeeData = voucherRepository.userRepository.getCachedAuthenticatedUser()
        val employeeLoader = EmployeeLoader(voucherRepository)
        val employee = employeeData.flatMap { employeeInfo ->
            employeeLoader.invoke(employeeInfo)
        }.subscribeOn(voucherRepository.ioScheduler)
        val cesuTotalCalculator = CesuTotalCalculator.instance
        // zip emits only when both sources succeed. An error in either source fails the whole card
        // load, and doOnError logs that error at debug level.
        val cesuCard = o_2.zip(vouchersInfo, employee, BiFunction { validityInfo: CesuVouchers, employeeInfo: CesuEVouchersAccount ->
            cesuTotalCalculator.invoke(validityInfo, employeeInfo)
        }).subscribeOn(voucherRepository.ioScheduler)
        cesuCard.doOnSuccess { card -> cesuCards.postValue(card) }.doOnError { Timber.d(it) }.run {
            subscribeItem(this, CesuCardAction.GET_USER_CESU_CARDS)
        }
    }
}
