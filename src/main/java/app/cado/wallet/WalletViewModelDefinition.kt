/*
 * Builds WalletListViewModel from Koin, taking the repository by type and the scheduler by the
 * MAIN_Scheduler qualifier.
 */
package app.cado.wallet

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val WalletViewModelDefinition: Definition<WalletListViewModel> =
    {
        WalletListViewModel(
            get(),
            get(named("MAIN_Scheduler"))
        )
    }
