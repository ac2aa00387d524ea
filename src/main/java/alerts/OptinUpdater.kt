/*
 * Sends one opt-in's new subscribed state to the alerts view model, packaged as a no-argument
 * call.
 */
package alerts

import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class OptinUpdater(
    private val fragment: AlertsFragment,
    private val optinId: String,
    private val subscribed: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.alertsViewModel.updateOptin(
            optinId,
            subscribed
        )
    }

}
