package app.employee

import app.codec.Texts
import app.converters.Converters
import app.definition.Definition
import app.module.Module
import app.registry.ScopeRegistry

object ContactLiteModule {
    val ContactLiteModule: Module = Converters.module(ContactLiteModuleDefinition)

    object ContactLiteModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            // Registers DortaVexUrlViewModel under the root scope qualifier, with
            // ContactLiteViewModelFactory creating instances.
            Texts.subscribeNew(Definition(ScopeRegistry.rootScopeQualifier, DortaVexUrlViewModel::class, null, ContactLiteViewModelFactory, 2), p1)
        }
    }
}
