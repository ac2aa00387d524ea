package cardmanagement

import app.codec.Texts
import app.converters.Converters
import app.definition.Definition
import app.module.Module
import app.registry.ScopeRegistry

object CardModule {
    val CardModule: Module = Converters.module(CardModuleDefinition)

    object CardModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module): Unit {
            // Registers CardViewModel under the root scope qualifier, with CardViewModelFactory
            // creating instances.
            Texts.subscribeNew(Definition(ScopeRegistry.rootScopeQualifier, CardViewModel::class, null, CardViewModelFactory, 2), p1)
        }
    }
}
