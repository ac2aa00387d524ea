package app.wallet

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Koin definition of [ProviderEquipmentViewModel]
 */
val ProviderEquipmentViewModelFactory: Definition<ProviderEquipmentViewModel> = {
    ProviderEquipmentViewModel(get(), get(named("MAIN_Scheduler")))
}
