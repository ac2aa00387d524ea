/*
 * Registers PhysicalCardViewModelFactory as the Koin view model definition for
 * PhysicalCardViewModel.
 */
package app.physicalcard

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val PhysicalCardModule = module {
    viewModel(definition = PhysicalCardViewModelFactory)
}
