/*
 * Wraps the questionnaire service and the benefits API for recipe features, subscribing every
 * request on the injected IO scheduler. Questionnaire calls turn the service's Observable into a
 * Single with singleOrError, so a stream that completes empty or emits more than once fails.
 * getRecipeDetails chains two private steps around one RecipeDetails object: the first stores the
 * recipe response and asks the benefits API for the favorites, the second writes the favorite flag
 * and emits that same object.
 */
package app.benefits

import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipesList
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeDetailsResponse
import fr.telrador.benefits.common.model.jalvilia.RecipeDetails
import api.JalviliaService
import api.BenefitsApi
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class RecipeService(
    private val jalviliaApi: JalviliaService,
    private val employeeApi: BenefitsApi,
    private val ioScheduler: Scheduler
) {
    /**
     * Posts the answers given so far and expects exactly one response back.
     */
    fun getNextQuestion(request: JalviliaNextQuestionRequest): Single<JalviliaNextQuestionResponse> {
        return jalviliaApi.postNextQuestion(request).singleOrError().subscribeOn(ioScheduler)
    }

    /** The questionnaire's first question. */
    fun getFirstQuestion(): Single<JalviliaQuestion> =
        jalviliaApi.getQuestions(true).singleOrError().map(QuestionMapper()).subscribeOn(ioScheduler)

    /** The recipes that the answers given so far select. */
    fun getNextSequenceResults(): Single<JalviliaNextQuestionResponse> =
        jalviliaApi.getNextSequenceResults().singleOrError().subscribeOn(ioScheduler)

    /**
     * Completes once the questionnaire service has recorded the refusal of this recipe.
     */
    fun refuseRecipe(recipeId: Int): Completable = jalviliaApi.refuseRecipe(recipeId).subscribeOn(ioScheduler)

    /**
     * Fetches the employee's favorites through the benefits API, not the questionnaire service.
     */
    fun getFavoriteRecipes(): Single<JalviliaFavoriteRecipesList> = employeeApi.getFavoriteRecipes().subscribeOn(ioScheduler)

    /**
     * Saves one favorite; FavoriteRecipeFinder later matches favorites by their id.
     */
    fun saveFavoriteRecipe(recipe: JalviliaFavoriteRecipe): Completable =
        employeeApi.saveFavoriteRecipe(recipe).subscribeOn(ioScheduler)

    /**
     * Removes a favorite by recipe id and completes when the API does.
     */
    fun deleteFavoriteRecipe(recipeId: Int): Completable = employeeApi.deleteFavoriteRecipe(recipeId).subscribeOn(ioScheduler)

    /**
     * Runs the details request and then the favorites request, one after the other; an error in
     * either fails the whole Single. A new RecipeDetails is made for each call, so separate calls
     * do not share it.
     */
    fun getRecipeDetails(recipeId: Int): Single<RecipeDetails> {
        val details = RecipeDetails()
        return jalviliaApi.getRecipeDetails(recipeId).singleOrError()
            .subscribeOn(ioScheduler)
            .flatMap(RecipeDetailsSetter(details, this)::invoke)
            .flatMap(FavoriteFlagSetter(details)::invoke)
    }

    /**
     * Keeps the service to reach its private employeeApi and ioScheduler, which a nested class may
     * read.
     */
    private class RecipeDetailsSetter(
        private val details: RecipeDetails,
        private val service: RecipeService
    ): (JalviliaRecipeDetailsResponse) -> Single<Boolean> {

        override fun invoke(response: JalviliaRecipeDetailsResponse): Single<Boolean> {
            // The favorites are then searched for this response's id, not the id passed to
            // getRecipeDetails.
            details.recipe = response

            // Tells whether the recipe is among the employee's favorites
            return service
                .employeeApi
                .getFavoriteRecipes()
                .subscribeOn(service.ioScheduler)
                .subscribeOn(service.ioScheduler)
                .map(FavoriteRecipeFinder(response.id))
        }
    }

    /**
     * Writes the flag into the same RecipeDetails that RecipeDetailsSetter filled, so the emitted
     * object carries both the recipe and the flag.
     */
    private class FavoriteFlagSetter(
        private val details: RecipeDetails
    ): (Boolean) -> Single<RecipeDetails> {

        override fun invoke(favorite: Boolean): Single<RecipeDetails> {
            details.isFavorite = favorite
            return Single.just(details)
        }
    }
}
