/*
 * Holds the state of the Jalvilia questionnaire. loadQuestion fetches the first question and
 * publishes it to questionLiveData on the main scheduler through QuestionObserver. ListViewModel
 * tracks each request under its Action.
 */
package app.jalvilia.home

import androidx.lifecycle.MutableLiveData
import app.benefits.RecipeService
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import io.reactivex.Scheduler as n_2

class JalviliaHomeViewModel(
    val jalviliaRepository: RecipeService,
    private val mainScheduler: n_2,
) : ListViewModel<JalviliaHomeViewModel.Action>(mainScheduler) {

    enum class Action : ListViewModel.Action {
        LOAD_QUESTION,
        LOAD_NEXT;
    }

    val questionLiveData = MutableLiveData<JalviliaQuestion>()

    /**
     * Stays null until a next-question reply arrives; NextQuestionResponseHandler overwrites it
     * with each reply.
     */
    var nextResponse: JalviliaNextQuestionResponse? = null

    /** The questionnaire's first question, shown through QuestionObserver. */
    fun loadQuestion() {
        subscribeItem(jalviliaRepository.getFirstQuestion().observeOn(mainScheduler).doOnSuccess(QuestionObserver(this)), Action.LOAD_QUESTION)
    }
}
