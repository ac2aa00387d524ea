/*
 * Requests a token for the provider and observes it with an IntensiteamProfileNavigator on the
 * view lifecycle. It stores the LiveData in comiteoUrl, the field that navigator clears.
 */
package alerts

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

class IntensiteamProviderLoader(
    private val fragment: AlertsFragment,
    private val provider: Provider,
    private val profileId: String
) : () -> Unit {

    override fun invoke() {
        fragment.profileViewModel.fetchProviderToken(
            provider
        ).also {
            it.observe(
                fragment.viewLifecycleOwner,
                IntensiteamProfileNavigator(fragment, profileId)::invoke
            )
            fragment.comiteoUrl = it
        }
    }
}
