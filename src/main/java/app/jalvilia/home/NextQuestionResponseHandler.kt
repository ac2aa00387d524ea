/*
 * Stores each next-question reply in the view model's nextResponse, replacing any earlier one.
 */
package app.jalvilia.home

import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse

class NextQuestionResponseHandler(private val viewModel: JalviliaHomeViewModel) : (JalviliaNextQuestionResponse) -> Unit {
    override fun invoke(response: JalviliaNextQuestionResponse) {
        viewModel.nextResponse = response
    }
}
