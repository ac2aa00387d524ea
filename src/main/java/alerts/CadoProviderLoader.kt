/*
 * Requests a token for the provider and observes the returned LiveData with a CadoProfileNavigator
 * tied to the view lifecycle. It stores the LiveData in cadoUrl so the navigator can detach itself
 * later.
 */
package alerts

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class CadoProviderLoader(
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
                CadoProfileNavigator(fragment, profileId)::invoke
            )
            fragment.cadoUrl = it
        }
    }
}
