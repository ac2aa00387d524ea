/*
 * Koin module for the Jalvilia screens, whose declaration registers RecipeFavoritesViewModel with
 * RecipeFavoritesViewModelFactory as its builder.
 */
package jalvilia

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module as ModuleDef
import org.koin.dsl.module

object JalviliaModules {
    /**
     * Built once, when JalviliaModules is first used.
     */
    val module: ModuleDef = module(moduleDeclaration = JalviliaModuleDefinition)

    object JalviliaModuleDefinition : Function1<ModuleDef, Unit> {
        override fun invoke(module: ModuleDef) {
            // The factory runs per request, resolving its dependencies from the current Koin
            // scope.
            val desc = RecipeFavoritesViewModelFactory
            module.viewModel(definition = desc)
        }
    }
}
