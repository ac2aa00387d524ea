/*
 * Registers a Koin view-model factory that builds FavoriteRecipesViewModel from the injected
 * RecipeService and the scheduler named MAIN_Scheduler.
 */
package app.adapters

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named

val module = org.koin.dsl.module {
    viewModel {
        FavoriteRecipesViewModel(
                jalviliaRepository = get(),
                mainScheduler = get(named("MAIN_Scheduler"))
        )
    }
}
