package cardblock

import io.reactivex.Scheduler
import app.ui.base.ListViewModel
import app.benefits.navigation.EmployeeViewModel
import fr.telrador.benefits.common.model.open.Address
import app.benefits.BlockCardAction
import app.benefits.CardService
import app.benefits.EmployeeRepository
import io.reactivex.RxFunction

class BlockCardViewModel(
    employeeRepository: EmployeeRepository,
    private val cardRepository : CardService,
    private val formValidatorBuilder: StringValueSource,
    mainScheduler: Scheduler
) : EmployeeViewModel(employeeRepository,mainScheduler)  {

    /**
     * Does nothing when validation yields null. Otherwise it blocks the card for the cached holder
     * ID using the validated value and the given address.
     */
    fun submitBlockCard(address: Address?) {

        (formValidatorBuilder.validate() as String?)?.let { value ->
            val holderId = cardRepository.cachedHolderID
            val block = BlockCardAction(cardRepository, value, address)
            val action = RxFunction(8, block)
            // The call is given the card service's io scheduler through e() before it is executed.
            val call = hh.j_2(holderId, action).e(cardRepository.ioScheduler)
            execute(call, Action.BLOCK_CARD)
        }
    }

    enum class Action : ListViewModel.Action { BLOCK_CARD }
}
