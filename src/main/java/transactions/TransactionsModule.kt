/*
 * Koin module registering the three view model factories, each resolved by the type it constructs.
 */
package transactions

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel(definition = DortaVexViewModelDefinition)
    viewModel(definition = TransactionsViewModelDefinition)
    viewModel(definition = RepositoryViewModelDefinition)
}
