package contact

import app.ui.base.ListViewModel
import conversation.ConversationRef
import app.benefits.ContactService
import app.benefits.EmployeeRepository
import io.reactivex.Scheduler as MainScheduler

class ContactMessageViewModel(
    private val contactRepository: ContactService,
    employeeRepository: EmployeeRepository,
    mainScheduler: MainScheduler
) : ListViewModel<ContactMessageViewModel.ContactMessageAction>(mainScheduler) {

    /**
     * The only action kind this view model passes to ListViewModel.
     */
    enum class ContactMessageAction {
        SEND_MESSAGE
    }

    /**
     * Stays null until a conversation reference is assigned.
     */
    var subscription: ConversationRef? = null
}
