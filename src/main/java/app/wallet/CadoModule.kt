/*
 * Registers CadoViewModel in a Koin module, delegating its construction to
 * CadoViewModelDefinition.
 */
package app.wallet

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cadoModule = module {
    viewModel { CadoViewModelDefinition(this, it) }
}
