package app.benefits.navigation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module.
 */
internal object NavigationModule {
    /**
     * Dependency injection module definition.
     * --------------------------------------
     *
     * It exposes the JVM viewModel for the navigation process.
     */
    internal val module = module {
        // Koin's viewModel definition ties each instance to its owner's lifecycle, so state
        // survives configuration changes.
        viewModel { NavigationQueue() }
    }
}
