package wd

import androidx.lifecycle.LiveData
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import io.reactivex.Scheduler

/**
 * Accepts the CGU pages of the CGU update screen one by one: loading is true while an acceptance
 * runs, advance fires when one is accepted, errors when one fails.
 */
class CguUpdateViewModel(
    private val userRepository: UserRepository,
    mainScheduler: Scheduler
) : ListViewModel<CguUpdateViewModel.Action>(mainScheduler) {

    enum class Action { ACCEPT_CGU }

    val loading: LiveData<Boolean> = hasItems
    val advance: SingleLiveEvent<Action> = addEventsLive
    val errors: SingleLiveEvent<Action> = removeEventsLive

    fun acceptCgu(cguType: String) {
        subscribeCompletable(userRepository.acceptCgu(cguType), Action.ACCEPT_CGU)
    }
}
