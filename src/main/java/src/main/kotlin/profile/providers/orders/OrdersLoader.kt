/*
 * Requests a provider token, observes it on the fragment's view lifecycle with an orders link
 * handler, and stores the LiveData in the subtitle field so that handler can stop observing it.
 */
package profile.providers.orders

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class OrdersLoader(
    private val fragment: ProvidersFragment,
    private val provider: Provider,
    private val code: String,
) : () -> Unit {

    override fun invoke() {
        val liveData = fragment.providersViewModel.fetchProviderToken(provider)
        liveData.observe(
            fragment.viewLifecycleOwner,
            OrdersLinkHandler(fragment, code)::invoke,
        )
        fragment.subtitleLiveData = liveData
    }
}
