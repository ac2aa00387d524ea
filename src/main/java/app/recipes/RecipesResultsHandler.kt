/*
 * Success callback for fetchRecipes that publishes the response's results to recipesLiveData.
 */
package app.recipes

import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse

class RecipesResultsHandler(val viewModel: RecipesViewModel) :
    (JalviliaNextQuestionResponse) -> Unit {

    override fun invoke(questionResponse: JalviliaNextQuestionResponse) {
        // LiveData.setValue is only legal on the main thread; fetchRecipes observes on
        // mainScheduler before this runs.
        viewModel.recipesLiveData.value = questionResponse.results
    }
}
