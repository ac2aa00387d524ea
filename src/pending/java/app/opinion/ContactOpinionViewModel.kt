package app.opinion

import app.benefits.ContactRepository
import app.benefits.OpinionTriggerRepository
import app.ui.base.ListViewModel
import io.reactivex.MainScheduler

/**
 * SEND_OPINION is the action key given as the ListViewModel type argument.
 */
class ContactOpinionViewModel(private val contactRepository: ContactRepository,
                              private val opinionTriggerRepository: OpinionTriggerRepository,
                              mainScheduler: MainScheduler):
        ListViewModel<ContactOpinionViewModel.ContactOpinionAction>(mainScheduler) {

    enum class ContactOpinionAction {
        SEND_OPINION
    }
}
