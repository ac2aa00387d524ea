/*
 * Orders the physical card. The cached holder id feeds a PhysicalCardRequest built with the chosen
 * address, and the base class subscribes to the resulting Completable and tracks it.
 */
package app.physicalcard

import app.benefits.PhysicalCardRequest
import app.benefits.DortaVexRepository
import app.benefits.CardService
import app.benefits.navigation.EmployeeViewModel
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Address
import io.reactivex.Scheduler as MainScheduler

class PhysicalCardViewModel(private val cardRepository: CardService,
                            employeeRepository: DortaVexRepository,
                            mainScheduler: MainScheduler) : EmployeeViewModel(employeeRepository, mainScheduler) {
    /** Orders the physical card of the holder's e-card, sent to [address]. */
    fun requestPhysicalCard(address: Address) {
        // If reading the holder id fails, the error passes on without PhysicalCardRequest being
        // invoked.
        val request = cardRepository.getCachedHolderId()
            .flatMapCompletable(PhysicalCardRequest(cardRepository, address)::invoke)
            .subscribeOn(cardRepository.ioScheduler)
        subscribeCompletable(request, PhysicalCardAction.REQUEST_PHYSICAL_CARD)
    }

    enum class PhysicalCardAction : ListViewModel.Action {
        REQUEST_PHYSICAL_CARD
    }
}
