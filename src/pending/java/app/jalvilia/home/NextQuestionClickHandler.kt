package app.jalvilia.home

import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment
import hh.d_2

/**
 * Click callback for a response row: the clicked response id is sent as the only answer to the
 * fragment's current question.
 */
class NextQuestionClickHandler(private val fragment: JalviliaHomeFragment) : (Int) -> Unit {
    override fun invoke(index: Int): Unit = fragment.viewModel.run {
        // Tagged LOAD_NEXT; NextQuestionResponseHandler stores the result in nextResponse.
        subscribeItem(
            d_2(
                jalviliaRepository.nextQuestion(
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
                ),
                NextQuestionResponseHandler(this)
            ),
            JalviliaHomeViewModel.Action.LOAD_NEXT
        )
    }
}
