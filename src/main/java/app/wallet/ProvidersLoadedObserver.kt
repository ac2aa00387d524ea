/*
 * Fans a loaded provider list out to the view model: the whole list, the first COMITEO provider,
 * and the first provider holding GUEST_CLUB equipment, each of the last two null when none
 * matches. Values are posted, so they reach the main thread after this returns.
 */
package app.wallet

import fr.telrador.benefits.common.model.equipment.ListProvider
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.EquipmentId
import codec.ProviderLookup

internal class ProvidersLoadedObserver(
    private val viewModel: ProviderEquipmentViewModel
) : (ListProvider) -> Unit {

    override fun invoke(it: ListProvider) {
        viewModel.providerListLiveData.postValue(it.items)
        viewModel.providerLiveData4.postValue(it.items.firstOrNull { provider -> provider.providerId == ProviderId.COMITEO })
        viewModel.providerLiveData5.postValue(it.items.firstOrNull { provider -> ProviderLookup.findEquipmentById(provider, EquipmentId.GUEST_CLUB) != null })
    }

}
