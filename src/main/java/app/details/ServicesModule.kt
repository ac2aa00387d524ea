/*
 * Registers with Koin how to build ServicesViewModel, injecting the scheduler qualified as
 * MAIN_Scheduler.
 */
package app.details

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module = module {
    viewModel { ServicesViewModel(get(), get(), get(named("MAIN_Scheduler"))) }
}
