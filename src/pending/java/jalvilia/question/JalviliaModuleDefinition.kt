package jalvilia.question

import app.di.Definitions
import ck.ScopeRegistry
import vj.BeanDefinition
import zj.Module

/**
 * Definition of the Jalvilia question module.
 */
object JalviliaModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Registers JalviliaQuestionViewModel in the root scope, built by
        // JalviliaViewModelDefinition.
        Definitions.register(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                JalviliaQuestionViewModel::class,
                null,
                JalviliaViewModelDefinition,
                2
            ),
            module
        )
    }
}
