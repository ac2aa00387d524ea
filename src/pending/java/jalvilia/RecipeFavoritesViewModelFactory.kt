package jalvilia

import ak.a_2
import app.benefits.RecipeService
import app.scope.h_2
import io.reactivex.Scheduler as n_2

object RecipeFavoritesViewModelFactory : Function2<h_2, a_2, RecipeFavoritesViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): RecipeFavoritesViewModel {
        // The main scheduler is looked up by its "MAIN_Scheduler" qualifier; the repository needs
        // none.
        val mainScheduler: n_2 = scope.a(
            null,
            n_2::class,
            bk.b_2("MAIN_Scheduler")
        )
        val repository: RecipeService = scope.a(null, RecipeService::class, null)
        return RecipeFavoritesViewModel(repository, mainScheduler)
    }
}
