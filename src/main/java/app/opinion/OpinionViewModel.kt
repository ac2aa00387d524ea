package app.opinion

import androidx.lifecycle.MutableLiveData
import app.benefits.OpinionTriggerRepository
import app.benefits.SaveOpinionFunction
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as MainScheduler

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
}
