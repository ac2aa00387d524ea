/*
 * Handles the Cado provider. It starts card loading, then builds a ProviderDataLoader from the URL
 * of the provider's equipment. When the provider, its equipment or that URL is missing, the
 * fragment's cadoLoader is cleared instead.
 */
package fr.telrador.benefits.ui.dashboard

import codec.ProviderLookup
import fr.telrador.benefits.common.model.equipment.Provider
import logging.ErrorLogger
import app.wallet.ProviderDataLoader

class CadoProviderObserver(private val fragment: DashboardFragment) : (Provider?) -> Unit {

    override fun invoke(provider: Provider?) {
        if (provider != null) {
            // Cards are requested before the equipment check, so they load even when no loader can
            // be built.
            fragment.cadoViewModel.loadCards(provider)

            val equipmentCado = ProviderLookup.findEquipment(provider)
            if (equipmentCado != null) {
                val cadoUrl = equipmentCado.url
                if (cadoUrl != null) {
                    fragment.cadoLoader = ProviderDataLoader(fragment, provider, cadoUrl)
                } else {
                    // Missing data is logged and the loader is reset, so a loader from an earlier
                    // provider does not linger.
                    ErrorLogger.log("Cado url equipment is null")
                    fragment.cadoLoader = null
                }
            } else {
                ErrorLogger.log("Cado equipment is null")
                fragment.cadoLoader = null
            }
        } else {
            fragment.cadoLoader = null
        }
    }
}
