/*
 * Sends one option's new subscribed state to the alerts view model, packaged as a no-argument
 * call.
 */
package alerts

import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class OptionUpdater(
    private val fragment: AlertsFragment,
    private val optionId: String,
    private val subscribed: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.alertsViewModel.updateOption(optionId, subscribed)
    }

}
