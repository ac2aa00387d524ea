/*
 * Registers a Koin factory for ContactViewModel that injects the contact service, the shared
 * ContactFormValidator single and the scheduler qualified as MAIN_Scheduler.
 */
package contact

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val contactViewModelModule = module {
    viewModel {
        ContactViewModel(
            contactRepository = get(),
            contactFormValidatorBuilder = get(),
            mainScheduler = this.get(named("MAIN_Scheduler"))
        )
    }
}
