/*
 * Sets questionLiveData; LiveData.setValue needs the main thread, which loadQuestion's observeOn
 * provides.
 */
package app.jalvilia.home

import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion

class QuestionObserver(private val viewModel: JalviliaHomeViewModel) : (JalviliaQuestion) -> Unit {
    override fun invoke(question: JalviliaQuestion) {
        viewModel.questionLiveData.value = question
    }
}
