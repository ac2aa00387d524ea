package gcu

import androidx.lifecycle.LiveData
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import io.reactivex.Scheduler

/**
 * The kitty's terms: accept sends the user's acceptance of the CAGNOTTE terms (the type goes as
 * the acceptance's version, as the CGU update screen sends its types); loading is true while it
 * runs, successEvent fires once they are accepted, errors when the acceptance fails.
 */
class CagnotteGcuViewModel(
    private val userRepository: UserRepository,
    mainScheduler: Scheduler
) : ListViewModel<CagnotteGcuViewModel.Action>(mainScheduler) {

    enum class Action { ACCEPT_CGU }

    val loading: LiveData<Boolean> = hasItems
    val errors: SingleLiveEvent<Action> = errorEvent

    fun accept() {
        subscribeCompletable(userRepository.acceptCgu(CAGNOTTE), Action.ACCEPT_CGU)
    }

    /** The user declines: whatever the sheet started stops, and nothing is accepted. */
    fun cancel() = onCleared()

    private companion object {
        const val CAGNOTTE = "CAGNOTTE"
    }
}
