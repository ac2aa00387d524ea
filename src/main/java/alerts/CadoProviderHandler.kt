/*
 * Forwards a Provider to the fragment's handleCadoProvider, so the call can be passed wherever a
 * function is expected.
 */
package alerts

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class CadoProviderHandler(private val fragment: AlertsFragment) : (Provider) -> Unit {

    override fun invoke(provider: Provider) {
        fragment.handleCadoProvider(provider)
    }
}
