package app.ui.listeners2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module declaring [SendDonationViewModel].
 *
 * **Dependencies (constructor parameters):**
 * - an [app.benefits.AddressUpdateService]
 * - an [app.benefits.EmployeeRepository]
 * - an [AddressFormValidator]
 * - the "MAIN_Scheduler" [app.scheduling.MainScheduler]
 */
val sendDonationViewModelModule = module {
    viewModel {
        // Plain get() calls resolve by type in constructor order. Only the scheduler needs a
        // qualifier, matched by the name MAIN_Scheduler.
        SendDonationViewModel(get(),
            get(),
            get(),
            get(named("MAIN_Scheduler")))
    }
}
