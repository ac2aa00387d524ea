/*
 * Registers the contact opinion view model with Koin through its factory.
 */
package app.opinion

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contactOpinionModule = module {
    viewModel(definition = ContactOpinionViewModelFactory.factory)
}
