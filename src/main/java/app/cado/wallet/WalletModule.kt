/*
 * Registers WalletListViewModel with Koin through WalletViewModelDefinition.
 */
package app.cado.wallet

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel(definition = WalletViewModelDefinition)
}
