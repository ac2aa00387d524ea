/*
 * Starts a CESU token fetch only when the provider has CES equipment. The resulting LiveData is
 * observed by CustomTabObserver and stored on the fragment, so that the observer can detach itself
 * after the first value.
 */
package app.wallet

import timber.log.Timber
import androidx.lifecycle.Observer
import extensions.findEquipment
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.dashboard.DashboardFragment

/**
 * Fetches the CESU equipment token
 */
internal class CesuEquipmentLoader(
    private val provider: Provider,
    private val fragment: DashboardFragment
) : () -> Unit {

    override fun invoke() {
        // Without CES equipment nothing is fetched; only a debug line is logged.
        when {
            provider
                .findEquipment(EquipmentId.CES) != null -> {
                fragment.sessionViewModel
                    .fetchEquipmentToken(provider, EquipmentTokenId.CESU)
                    .also {
                        it.observe(fragment.viewLifecycleOwner, Observer(CustomTabObserver(fragment)))
                        fragment.cesuUrlLiveData = it
                    }
            }
            else -> Timber.d("Null CESU Equipment in Nit Provider !")
        }
    }
}
