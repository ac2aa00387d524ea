/*
 * Registers the opinion view model with Koin, built by its shared factory.
 */
package app.opinion

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val opinionModule = module {
    viewModel { OpinionViewModelFactory.factory(this, it) }
}
