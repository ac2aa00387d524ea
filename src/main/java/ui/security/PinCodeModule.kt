/*
 * Registers with Koin a PinCodeViewModel taking an injected card service and "MAIN_Scheduler".
 */
package ui.security

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val PinCodeModule = module {
    viewModel { PinCodeViewModel(get(), get(named("MAIN_Scheduler"))) }
}
