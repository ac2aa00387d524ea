package jalvilia.question

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Definition of the Jalvilia question module.
 */
object JalviliaModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Registers JalviliaQuestionViewModel in the root scope, built by
        // JalviliaViewModelDefinition.
        module.viewModel(definition = JalviliaViewModelDefinition)
    }
}
