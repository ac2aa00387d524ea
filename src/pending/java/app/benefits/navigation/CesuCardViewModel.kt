package app.benefits.navigation

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.benefits.AddressUpdateService
import app.benefits.CesuTotalCalculator
import app.benefits.EmployeeLoader
import app.benefits.ReadyVouchersLoader
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.CesuCard
import hh.d_2
import hh.f_2
import hh.i_2
import io.reactivex.Scheduler as n_2
import io.reactivex.Single as o_2

class CesuCardViewModel(
    val voucherRepository: AddressUpdateService,
    mainScheduler: n_2
) : ListViewModel<CesuCardViewModel.CesuCardAction>(mainScheduler) {

    /**
     * The single action, used to tag the subscription made in loadCesuCards.
     */
    enum class CesuCardAction {
        GET_USER_CESU_CARDS
    }

    val cesuCards = MutableLiveData<CesuCard?>()

    fun loadCesuCards(){
        // getUserData is called separately for vouchers and for the employee, giving two
        // independent sources.
        val cardsLoaded = voucherRepository.userRepository.getUserData()
        val readyVouchersLoader = ReadyVouchersLoader(voucherRepository)
        val vouchersInfo = i_2(cardsLoaded) { cards ->
            readyVouchersLoader.invoke(cards)
        }.j(voucherRepository.ioScheduler)
        val employeeData = voucherRepository.userRepository.getUserData()
        val employeeLoader = EmployeeLoader(voucherRepository)
        val employee = i_2(employeeData) { employeeInfo ->
            employeeLoader.invoke(employeeInfo)
        }.j(voucherRepository.ioScheduler)
        val cesuTotalCalculator = CesuTotalCalculator.instance
        // cesuTotalCalculator receives validityInfo and employeeInfo together, so one of them
        // alone produces no card.
        val cesuCard = o_2.l(vouchersInfo, employee) { validityInfo, employeeInfo ->
            cesuTotalCalculator.invoke(validityInfo, employeeInfo)
        }.j(voucherRepository.ioScheduler)
        // Errors go to the handler lambda instead of to cesuCards.
        f_2(d_2(cesuCard) { card -> cesuCards.i(card) }) { Timber.d(it) }.run {
            subscribeItem(this, CesuCardAction.GET_USER_CESU_CARDS)
        }
    }
}
