package app.wallet

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Builds BimpliContributionsViewModel from an injected dependency and the scheduler named
 * MAIN_Scheduler.
 */
val DashboardViewModelFactory: Definition<BimpliContributionsViewModel> = {
    BimpliContributionsViewModel(get(), get(named("MAIN_Scheduler")))
}
