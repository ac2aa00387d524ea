package app.opinion

import androidx.lifecycle.MutableLiveData
import app.benefits.OpinionRunnable
import app.benefits.OpinionTriggerRepository
import app.benefits.SaveOpinionFunction
import app.ui.base.ListViewModel
import io.reactivex.Completable
import io.reactivex.Scheduler as MainScheduler
import java.util.Optional
import org.threeten.bp.LocalDate

class OpinionViewModel(val opinionTriggerRepository: OpinionTriggerRepository, mainScheduler: MainScheduler) :
    ListViewModel<OpinionViewModel.OpinionAction>(mainScheduler) {

    /**
     * showForm and mutableShowForm are one object; OpinionFlow and OpinionTriggerHandler write
     * through mutableShowForm.
     */
    val mutableShowForm = MutableLiveData<Boolean>()
    val showForm: MutableLiveData<Boolean> = mutableShowForm
    private val mutableDestination = MutableLiveData<OpinionDestination>()
    val destination: MutableLiveData<OpinionDestination> = mutableDestination

    enum class OpinionDestination {
        STORE,
        OPINION_FORM,
        NONE
    }

    enum class OpinionAction {
        SAVE_OPINION
    }

    /**
     * Loads the stored trigger and passes it to SaveOpinionFunction on the repository's IO
     * scheduler, tracked under SAVE_OPINION.
     */
    fun saveOpinion() {
        val trigger = opinionTriggerRepository.loadTrigger()
        val save = SaveOpinionFunction(opinionTriggerRepository)
        subscribeCompletable(trigger.flatMapCompletable { save(it) }
            .subscribeOn(opinionTriggerRepository.ioScheduler), OpinionAction.SAVE_OPINION)
        mutableDestination.value = OpinionDestination.NONE

    }

    /** Counts this use of the app; the stored trigger's rules decide whether to invite the user. */
    fun checkOpinion() {
        val trigger = opinionTriggerRepository.loadTrigger().map { Optional.of(it) }.toSingle(Optional.empty())
        subscribeCompletable(trigger.flatMapCompletable(OpinionFlow(this)::invoke), OpinionAction.SAVE_OPINION)
    }

    /** The user has something to tell: the contact form. */
    fun collectUserOpinion() {
        mutableDestination.value = OpinionDestination.OPINION_FORM
    }

    /** The user rates the app: the store's page. */
    fun gaveHisOpinion() {
        mutableDestination.value = OpinionDestination.STORE
    }

    /** Not now: the day is kept, and the rules invite the user again three months later. */
    fun requestLater() {
        val later = opinionTriggerRepository.loadTrigger().flatMapCompletable { trigger ->
            trigger.appLaterDay = LocalDate.now()
            Completable.fromAction(OpinionRunnable(0, opinionTriggerRepository, trigger))
        }
        subscribeCompletable(later.subscribeOn(opinionTriggerRepository.ioScheduler), OpinionAction.SAVE_OPINION)
        mutableDestination.value = OpinionDestination.NONE
    }
}
