/*
 * Enables CESU cards only when a provider with CES equipment exists and the current user has a
 * CESU profile. Otherwise it tears down the NIT live-data observation and the CESU loader.
 */
package fr.telrador.benefits.ui.dashboard

import codec.ProviderLookup
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import app.wallet.CesuEquipmentLoader

class NitProviderObserver(private val fragment: DashboardFragment) : (Provider?) -> Unit {

    override fun invoke(provider: Provider?) {
        // A null user value counts as no profile, because only true passes the check.
        if (provider == null ||
            ProviderLookup.findEquipmentById(provider, EquipmentId.CES) == null ||
            fragment.bimpliViewModel.user.value?.hasCesuProfile != true
        ) {
            // Observers are removed before the reference is nulled, so the old LiveData stops
            // calling back into this view.
            fragment.nitLiveData?.removeObservers(fragment.viewLifecycleOwner)
            fragment.nitLiveData = null
            fragment.cesuEquipmentLoader = null
        } else {
            fragment.cesuViewModel.loadCesuCards()
            fragment.cesuEquipmentLoader = CesuEquipmentLoader(provider, fragment)
        }
    }
}
