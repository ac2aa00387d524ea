/*
 * Declares BimpliContributionsViewModel as a view model through DashboardViewModelFactory.
 */
package app.wallet

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

val BimpliMarketingModuleDefinition: ModuleDeclaration = {
    viewModel(definition = DashboardViewModelFactory)
}
