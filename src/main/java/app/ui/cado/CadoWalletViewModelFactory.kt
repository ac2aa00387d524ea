/*
 * Builds CadoWalletViewModel from Koin's wallet repository and the scheduler registered as
 * MAIN_Scheduler.
 */
package app.ui.cado

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val cadoWalletViewModelFactory: Definition<CadoWalletViewModel> = {
    CadoWalletViewModel(
            cadoRepository = get(),
            mainScheduler = get(named("MAIN_Scheduler"))
    )
}
