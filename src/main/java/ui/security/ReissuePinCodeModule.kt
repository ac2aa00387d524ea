/*
 * Registers ReissuePinCodeViewModel with Koin, injecting three dependencies by type plus
 * "MAIN_Scheduler".
 */
package ui.security

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ReissuePinCodeModule = module {
  viewModel { ReissuePinCodeViewModel(get(), get(), get(), get(named("MAIN_Scheduler"))) }
}
