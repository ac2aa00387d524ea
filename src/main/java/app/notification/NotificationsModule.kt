/*
 * Registers NotificationsViewModel in Koin, with six arguments resolved by type and the scheduler
 * by the MAIN_Scheduler qualifier.
 */
package app.notification

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named

val module = org.koin.dsl.module {
    viewModel {
        NotificationsViewModel(get(), get(), get(), get(), get(), get(), get(named("MAIN_Scheduler")))
    }
}
