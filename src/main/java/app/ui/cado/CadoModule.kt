/*
 * Registers cadoWalletViewModelFactory with Koin's viewModel DSL, so instances follow Android
 * ViewModel scoping.
 */
package app.ui.cado

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Cado module definition.
 */
val CadoModule: Module = module {
    viewModel(definition = cadoWalletViewModelFactory)
}
