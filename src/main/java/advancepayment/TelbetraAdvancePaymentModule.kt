/*
 * Registers a Koin factory for TelbetraAdvancePaymentViewModel that injects the eligibility use
 * case by type and the scheduler qualified as MAIN_Scheduler.
 */
package advancepayment

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val telbetraAdvancePaymentModule = module {
    viewModel {
        TelbetraAdvancePaymentViewModel(
                telbetraRepository = get(),
                mainScheduler = this.get(named("MAIN_Scheduler"))
        )
    }
}
