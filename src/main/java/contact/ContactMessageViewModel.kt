package contact

import app.ui.base.ListViewModel
import conversation.ConversationRef
import app.benefits.ContactRepository
import app.benefits.EmployeeRepository
import io.reactivex.Scheduler as MainScheduler

class ContactMessageViewModel(
    private val contactRepository: ContactRepository,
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

    /** The message that the contact mode sends once the user's contacts are confirmed. */
    fun updateContent(message: String, subject: String) {
        subscription = ConversationRef(subject, message)
    }

    /** Sends the conversation's message to the employer's contact requests. */
    fun sendMessage(message: ConversationRef, action: ContactMessageAction) =
        subscribeCompletable(contactRepository.sendMessage(message.subject, message.message), action)
}
