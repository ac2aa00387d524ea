package app.employee

import app.codec.Texts
import app.converters.Converters
import app.definition.Definition
import app.module.Module
import app.registry.ScopeRegistry

object ContactModule {
    /**
     * Built from the definition below when this object is first initialized.
     */
    val ContactModule: Module = Converters.module(ContactModuleDefinition)

    object ContactModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            // Registers DortaVexAmountUpdateViewModel under the root scope qualifier, with
            // ContactViewModelFactory creating instances.
            Texts.subscribeNew(Definition(ScopeRegistry.rootScopeQualifier, DortaVexAmountUpdateViewModel::class, null, ContactViewModelFactory, 2), p1)
        }
    }
}
