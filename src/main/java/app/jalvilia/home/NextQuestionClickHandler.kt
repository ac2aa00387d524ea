/*
 * Handles a tap on a response row. It sends the fragment's questionId, with the tapped response id
 * as the only response, to getNextQuestion, and NextQuestionResponseHandler stores the reply in
 * the view model. The call is tracked under LOAD_NEXT.
 */
package app.jalvilia.home

import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment

class NextQuestionClickHandler(private val fragment: JalviliaHomeFragment) : (Int) -> Unit {
    override fun invoke(index: Int): Unit = fragment.viewModel.run {
        // Unlike loadQuestion, this chain has no observeOn, so the success handler runs on
        // whatever scheduler getNextQuestion emits on.
        subscribeItem(
                jalviliaRepository.getNextQuestion(
                    JalviliaNextQuestionRequest(
                        JalviliaQuestion(
                            fragment.questionId,
                            responses = listOf(
                                JalviliaQuestionResponse(
                                    id = index
                                )
                            )
                        )
                    )
                ).doOnSuccess(NextQuestionResponseHandler(this)),
            JalviliaHomeViewModel.Action.LOAD_NEXT
        )
    }
}
