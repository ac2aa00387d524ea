/*
 * Koin module that registers the profile form view model for view-model injection.
 */
package app.ui.listeners

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel(definition = ProfileUserFormViewModelDefinition.definition)
}
