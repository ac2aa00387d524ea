package app.benefits.navigation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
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
        // The view models that the shell observes: accepted CGU, and the user's first card.
        viewModel { cgu.ServicesViewModel(get(), get(named("MAIN_Scheduler"))) }
        viewModel { cardmanagement.CardViewModel(get(), get(), get(named("MAIN_Scheduler"))) }
    }
}
