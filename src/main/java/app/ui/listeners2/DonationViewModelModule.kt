package app.ui.listeners2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module declaring [DonationViewModel].
 *
 * **Dependencies (constructor parameters):**
 * - an [app.benefits.EmployeeRepository]
 * - an [AmountCheck]
 * - the "MAIN_Scheduler" [app.scheduling.MainScheduler]
 */
val donationViewModelModule = module {
    viewModel {
        // The scheduler is resolved by the qualifier name, which must match its registration
        // exactly.
        DonationViewModel(get(), get(), get(named("MAIN_Scheduler")))
    }
}
