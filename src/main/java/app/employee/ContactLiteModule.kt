package app.employee

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ContactLiteModule {
    val ContactLiteModule: Module = module(moduleDeclaration = ContactLiteModuleDefinition)

    object ContactLiteModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            // Registers DortaVexUrlViewModel under the root scope qualifier, with
            // ContactLiteViewModelFactory creating instances.
            p1.viewModel(definition = ContactLiteViewModelFactory)
        }
    }
}
