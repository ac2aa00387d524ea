/*
 * Fetches a provider token and observes it with a link handler bound to the fragment's view
 * lifecycle. It keeps the LiveData in the summary field so that handler can detach its observers.
 */
package profile.providers.orders

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class IntensiteamLoader(
    private val fragment: ProvidersFragment,
    private val provider: Provider,
    private val code: String,
) : () -> Unit {

    override fun invoke() {
        val liveData = fragment.providersViewModel.fetchProviderToken(provider)
        liveData.observe(
            fragment.viewLifecycleOwner,
            IntensiteamLinkHandler(fragment, code)::invoke,
        )
        fragment.summaryLiveData = liveData
    }
}
