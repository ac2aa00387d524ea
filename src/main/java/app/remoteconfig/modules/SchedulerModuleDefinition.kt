package app.remoteconfig.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import io.reactivex.Scheduler

object SchedulerModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Both share type Scheduler, so lookups must pass the exact qualifier name.
        module.single<Scheduler>(named("IO_Scheduler"), definition = ConstantProviderDefinition)
        module.single<Scheduler>(named("MAIN_Scheduler"), definition = SchedulerProviderDefinition)
    }
}
