package app.remoteconfig.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import tg.n_2

object SchedulerModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Both share type n_2, so lookups must pass the exact qualifier name.
        module.single<n_2>(named("IO_Scheduler"), definition = ConstantProviderDefinition)
        module.single<n_2>(named("MAIN_Scheduler"), definition = SchedulerProviderDefinition)
    }
}
