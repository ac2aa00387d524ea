/*
 * Registers a Koin factory for ContactMessageViewModel that resolves both repositories by type and
 * the scheduler qualified as MAIN_Scheduler.
 */
package contact

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val contactMessageModule = module {
    viewModel {
        ContactMessageViewModel(
            contactRepository = get(),
            employeeRepository = get(),
            mainScheduler = this.get(named("MAIN_Scheduler"))
        )
    }
}
