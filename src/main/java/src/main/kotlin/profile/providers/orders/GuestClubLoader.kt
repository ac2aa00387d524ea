/*
 * Starts a token fetch for one provider and observes it with a link handler for the given code. It
 * stores the LiveData in the fragment's title field, which that handler later clears.
 */
package profile.providers.orders

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class GuestClubLoader(
    private val fragment: ProvidersFragment,
    private val provider: Provider,
    private val code: String,
) : () -> Unit {

    override fun invoke() {
        val liveData = fragment.providersViewModel.fetchProviderToken(provider)
        liveData.observe(
            fragment.viewLifecycleOwner,
            GuestClubLinkHandler(fragment, code)::invoke,
        )
        fragment.titleLiveData = liveData
    }
}
