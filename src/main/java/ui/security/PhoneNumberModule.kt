/*
 * Registers with Koin a PhoneNumberViewModel built from injected dependencies and the scheduler
 * named "MAIN_Scheduler".
 */
package ui.security

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val PhoneNumberModule = module {
  viewModel { PhoneNumberViewModel(get(), get(), get(named("MAIN_Scheduler"))) }
}
