/*
 * Fetches the next question through RecipeService and stores the result in nextQuestionResponse as
 * soon as it arrives. The Single is then given to ListViewModel's subscribeItem, tagged with
 * LOAD_NEXT_QUESTION.
 */
package jalvilia.question

import app.benefits.RecipeService
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import io.reactivex.Scheduler

/**
 * Requests the next Jalvilia question and keeps the latest response.
 */
class JalviliaQuestionViewModel(
    private val jalviliaRepository: RecipeService,
    mainScheduler: Scheduler
) : ListViewModel<JalviliaQuestionViewModel.ViewModelAction>(mainScheduler) {
    enum class ViewModelAction : ListViewModel.Action {
        LOAD_NEXT_QUESTION
    }

    var selectedTitle: String? = null
    var nextQuestionResponse: JalviliaNextQuestionResponse? = null

    fun loadNextQuestion(question: JalviliaQuestion) {
        // doOnSuccess runs only on success, so a failed request leaves the previous
        // nextQuestionResponse in place.
        subscribeItem(
            jalviliaRepository.getNextQuestion(
                JalviliaNextQuestionRequest(question)
            ).doOnSuccess { nextQuestionResponse = it },
            ViewModelAction.LOAD_NEXT_QUESTION
        )
    }
}
