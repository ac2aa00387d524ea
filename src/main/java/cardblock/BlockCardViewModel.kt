package cardblock

import io.reactivex.Scheduler
import app.ui.base.ListViewModel
import app.benefits.navigation.EmployeeViewModel
import fr.telrador.benefits.common.model.open.Address
import app.benefits.BlockCardAction
import app.benefits.CardService
import app.benefits.EmployeeRepository

class BlockCardViewModel(
    employeeRepository: EmployeeRepository,
    private val cardRepository : CardService,
    val formValidatorBuilder: StringValueSource,
    mainScheduler: Scheduler
) : EmployeeViewModel(employeeRepository,mainScheduler)  {

    /**
     * Does nothing when the reason, checked again, is missing. Otherwise it blocks the card for the
     * cached holder ID using the reason and the given address.
     */
    fun submitBlockCard(addressToSend: Address?) {

        formValidatorBuilder.takeIf { it.refresh() }?.computeValue()?.let { value ->
            val holderId = cardRepository.getCachedHolderId()
            val block = BlockCardAction(cardRepository, value, addressToSend)
            // The call runs on the card service's io scheduler.
            val call = holderId.flatMapCompletable { block(it) }.subscribeOn(cardRepository.ioScheduler)
            subscribeCompletable(call, Action.BLOCK_CARD)
        }
    }

    enum class Action : ListViewModel.Action { BLOCK_CARD }
}
