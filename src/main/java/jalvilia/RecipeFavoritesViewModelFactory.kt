/*
 * Koin definition that builds RecipeFavoritesViewModel from its scope; the passed parameters are
 * not used.
 */
package jalvilia

import app.benefits.RecipeService
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope as h_2
import io.reactivex.Scheduler as n_2

object RecipeFavoritesViewModelFactory : Function2<h_2, a_2, RecipeFavoritesViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): RecipeFavoritesViewModel {
        // Needs a Scheduler declared under the "MAIN_Scheduler" qualifier, or the Koin lookup
        // fails.
        val mainScheduler: n_2 = scope.get(StringQualifier("MAIN_Scheduler"))
        val repository: RecipeService = scope.get()
        return RecipeFavoritesViewModel(repository, mainScheduler)
    }
}
