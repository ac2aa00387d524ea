package app.employee

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ContactModule {
    /**
     * Built from the definition below when this object is first initialized.
     */
    val ContactModule: Module = module(moduleDeclaration = ContactModuleDefinition)

    object ContactModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            // Registers DortaVexAmountUpdateViewModel under the root scope qualifier, with
            // ContactViewModelFactory creating instances.
            p1.viewModel(definition = ContactViewModelFactory)
        }
    }
}
