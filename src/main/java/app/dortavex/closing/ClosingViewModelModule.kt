/*
 * Registers ClosingViewModelFactory as the Koin view model definition for ClosingViewModel.
 */
package app.dortavex.closing

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ClosingViewModelModule = module {
    viewModel(definition = ClosingViewModelFactory)
}
