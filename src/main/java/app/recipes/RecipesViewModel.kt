/*
 * Holds the recipe state of the recipes screen and starts the backend calls that fill it. Each
 * call goes to ListViewModel.subscribeItem with a Request tag. Its success handler then writes
 * into a mutable LiveData, which the screen reads through a read-only view. fetchRecipes fills
 * recipes and refreshRecipes fills refreshedRecipes. Details loaded by RecipeSelectionHandler land
 * in recipeDetails.
 */
package app.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse
import fr.telrador.benefits.common.model.jalvilia.RecipeDetails

import app.benefits.RecipeService
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse
import io.reactivex.Scheduler as MainScheduler
import app.ui.base.ListViewModel

class RecipesViewModel(
  val jalviliaRepository: RecipeService,
  private val mainScheduler: MainScheduler
) : ListViewModel<RecipesViewModel.Request>(mainScheduler){

  /**
   * Tags passed with each subscription, one for each kind of call started here or by
   * RecipeSelectionHandler.
   */
  enum class Request {
    LOAD_RECIPES,
    REFRESH_RECIPES,
    LOAD_RECIPE_DETAILS
  }

  /**
   * Public and mutable so the handler classes can set it; observers should read recipes.
   */
  val recipesLiveData = MutableLiveData<List<JalviliaRecipeResponse>>()

  val recipes: LiveData<List<JalviliaRecipeResponse>> = recipesLiveData

  val refreshedRecipesLiveData = MutableLiveData<List<JalviliaRecipeResponse>>()

  val refreshedRecipes: LiveData<List<JalviliaRecipeResponse>> = refreshedRecipesLiveData

  /**
   * Null until details first load, then the latest details. It is not LiveData, so nothing is
   * notified when it changes.
   */
  var recipeDetails: RecipeDetails? = null

  /** The recipes that the answers select, read again from the backend. */
  fun fetchRecipes() {
    subscribeItem(jalviliaRepository.getNextSequenceResults().observeOn(mainScheduler)
      .doOnSuccess(RecipesResultsHandler(this)), Request.LOAD_RECIPES)
  }

  /** Refuses the recipe, then sends the last answer again for the recipes that remain. */
  fun refreshRecipes(recipeId: Int, questionId: Int, responseId: Int) {
    // Rebuilds the answer with a single response, e.g. questionId 3 and responseId 7 give question
    // 3 with one response, 7.
    val answer = JalviliaNextQuestionRequest(JalviliaQuestion(questionId, responses = listOf(JalviliaQuestionResponse(responseId))))
    // andThen starts the next-question call only after the refusal completes. If the refusal
    // fails, no question is sent and the handler never runs.
    subscribeItem(jalviliaRepository.refuseRecipe(recipeId).andThen(jalviliaRepository.getNextQuestion(answer))
      .observeOn(mainScheduler).doOnSuccess(RefreshedRecipesResultsHandler(this)), Request.REFRESH_RECIPES)
  }
}
