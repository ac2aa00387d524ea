/*
 * Registers both view-model factories on the given module; BenefitsModule passes this object as
 * its declaration.
 */
package app.product

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel(definition = ProductViewModelFactory)
        module.viewModel(definition = LinkedViewModelFactory)
    }
}
