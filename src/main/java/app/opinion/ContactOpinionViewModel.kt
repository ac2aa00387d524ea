package app.opinion

import app.benefits.ContactRepository
import app.benefits.OpinionTriggerRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import androidx.lifecycle.LiveData
import io.reactivex.Scheduler

/**
 * SEND_OPINION is the action key given as the ListViewModel type argument.
 */
class ContactOpinionViewModel(private val contactRepository: ContactRepository,
                              private val opinionTriggerRepository: OpinionTriggerRepository,
                              mainScheduler: Scheduler):
        ListViewModel<ContactOpinionViewModel.ContactOpinionAction>(mainScheduler) {

    enum class ContactOpinionAction {
        SEND_OPINION
    }

    /** The screens' names for the send's progress, its success and its failure. */
    val loading: LiveData<Boolean> get() = hasItems
    val opinionSent: SingleLiveEvent<ContactOpinionAction> get() = successEvent
    val openForm: SingleLiveEvent<ContactOpinionAction> get() = errorEvent

    /** Sends the user's opinion to the employer's contact requests. */
    fun sendOpinion(message: String) =
        subscribeCompletable(contactRepository.sendOpinion(message), ContactOpinionAction.SEND_OPINION)
}
