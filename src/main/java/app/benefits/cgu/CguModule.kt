package app.benefits.cgu

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module.
 */
object CguModule {
    /**
     * Module definition for CGU API.
     *
     * Exposes [CguViewModel] through a view model definition.
     */
    internal val module = module {
        // Hands the definition scope and parameters to the factory for lookup.
        viewModel { CguViewModelFactory(this, it) }
    }
}
