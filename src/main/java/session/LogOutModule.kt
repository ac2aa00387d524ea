/*
 * Registers the logout view model with Koin, passing a repository and the MAIN_Scheduler
 * scheduler.
 */
package session

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named

object LogOutModule {
    val module = org.koin.dsl.module {
        viewModel {
            LogOutViewModel(get(), get(named("MAIN_Scheduler")))
        }
    }
}
