/*
 * Reacts to a provider value: with a provider and its Comiteo URL, it requests a token and
 * observes the result through ComiteoEquipmentHandler, while a missing provider or URL is only
 * logged.
 */
package fr.telrador.benefits.ui.addproduct

import androidx.lifecycle.Observer
import codec.ProviderLookup
import logging.ErrorLogger
import app.observers.ComiteoEquipmentHandler
import fr.telrador.benefits.common.model.equipment.Provider

// Observes the provider data and hands the provider URL on, or logs why it can't.
class ComiteoProviderHandler(private val sso: BimpliAddIntensiteamWebViewFragmentSso) :
    (Provider?) -> Unit {

    override fun invoke(provider: Provider?) {
        if (provider != null) {
            val providerUrl = ProviderLookup.findComiteoUrl(provider)
            if (providerUrl != null) {
                val result = sso.activityViewModel.fetchProviderToken(provider)
                // The observer is tied to the fragment's view lifecycle, so the handler stops
                // receiving updates once that view is destroyed.
                result.observe(
                    sso.viewLifecycleOwner,
                    Observer(ComiteoEquipmentHandler(sso, providerUrl))
                )
                // The token LiveData is also kept on the fragment.
                sso.liveData = result
            } else {
                ErrorLogger.log("comiteo equipment url is null")
            }
        } else {
            ErrorLogger.log("comiteo provider url is null")
        }
    }
}
