package jalvilia

import ck.b_2
import codec.ModuleRegistration
import vj.a_2
import zj.a_2 as ModuleDef

object JalviliaModules {
    /**
     * Built once, when JalviliaModules is first used.
     */
    val module: ModuleDef = o5.a_2.R(JalviliaModuleDefinition)

    object JalviliaModuleDefinition : Function1<ModuleDef, Unit> {
        override fun invoke(module: ModuleDef) {
            // Registers only the favorites view model; its factory resolves the scheduler and
            // repository at creation.
            val desc = RecipeFavoritesViewModelFactory
            val scopeQualifier = b_2.c

            // 2 is the factory kind of the definition.
            ModuleRegistration.register(
                a_2(scopeQualifier, RecipeFavoritesViewModel::class, null, desc, 2),
                module
            )
        }
    }
}
