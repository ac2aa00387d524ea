/*
 * View model for the favorite recipes list, run on the given main scheduler and typed by the two
 * favorite list actions below.
 */
package jalvilia

import app.ui.base.ListViewModel
import app.benefits.RecipeService
import io.reactivex.Scheduler as n_2

class RecipeFavoritesViewModel(
    val jalviliaRepository: RecipeService,
    mainScheduler: n_2
) : ListViewModel<RecipeFavoritesViewModel.FavoriteAction>(mainScheduler) {
    enum class FavoriteAction {
        ADD_RECIPE_TO_FAVORITE_LIST,
        REMOVE_RECIPE_FROM_FAVORITE_LIST
    }
}
